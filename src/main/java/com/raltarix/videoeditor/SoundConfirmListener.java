/*
 * Delete-confirm button handler that passes a one-element array holding the selected sound's path
 * to MySoundActivity.deleteFiles; selectedSound must already be set by a row tap.
 */
package com.raltarix.videoeditor;

import android.content.DialogInterface;

final class SoundConfirmListener implements DialogInterface.OnClickListener
{

    SoundConfirmListener(MySoundActivity mysoundactivity)
    {
        activity = mysoundactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        MySoundActivity.deleteFiles(activity, new String[] {
            activity.selectedSound.text
        }, activity.getApplicationContext());
    }

    private MySoundActivity activity;
}
