/*
 * On a sound row tap, shows the QuickAction popup anchored to that row and stores the adapter's
 * item at that position in selectedSound for later actions.
 */
package com.raltarix.videoeditor;

import android.view.View;
import android.widget.AdapterView;

final class SoundItemClickListener
    implements AdapterView.OnItemClickListener
{

    SoundItemClickListener(MySoundActivity mysoundactivity)
    {
        activity = mysoundactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        activity.quickAction.show(view);
        activity.selectedSound = activity.adapter.getAudioItem(i);
    }

    private MySoundActivity activity;
}
