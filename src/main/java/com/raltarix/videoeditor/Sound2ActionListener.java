/*
 * Handles QuickAction picks on MySoundActivity2's list by the action id j. Action 1 opens the
 * selected file through an audio chooser, 2 shares it, 3 opens this app's store page, and 4 shows
 * the delete dialog. Any other id does nothing, and i is ignored.
 */
package com.raltarix.videoeditor;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

final class Sound2ActionListener
    implements net.londatiga.android.QuickAction.OnActionItemClickListener
{

    Sound2ActionListener(MySoundActivity2 mysoundactivity2)
    {
        activity = mysoundactivity2;
    }

    @Override
    public final void onItemClick(net.londatiga.android.QuickAction t, int i, int j)
    {
        // selectedSound must already be set by a row tap before action 1 or 2 reads its text.
        if(j == 1)
        {
            Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse(activity.selectedSound.text));
            // Replaces the data from the constructor with a file URI typed as audio.
            intent1.setDataAndType(Uri.fromFile(new File(activity.selectedSound.text)), "audio/*");
            activity.startActivity(Intent.createChooser(intent1, "Open Audio"));
            return;
        }
        if(j == 2)
        {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(activity.selectedSound.text)));
            intent.setType("video/*");
            activity.startActivity(Intent.createChooser(intent, "Share Audio"));
            return;
        }
        if(j == 3)
        {
            Intent intent2 = new Intent("android.intent.action.VIEW");
            intent2.setData(Uri.parse((new StringBuilder()).append("market://details?id=").append(activity.getApplicationContext().getPackageName()).toString()));
            activity.startActivity(intent2);
            return;
        }
        if(j == 4)
            MySoundActivity2.showDeleteDialog(activity);
    }

    private MySoundActivity2 activity;
}
