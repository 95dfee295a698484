/*
 * Once the MediaPlayer is prepared, shows the activity's media controller; a timeout of 0 keeps it
 * visible until it is hidden.
 */
package com.raltarix.videoeditor;

import android.media.MediaPlayer;

final class ExtractMp3PreparedListener implements MediaPlayer.OnPreparedListener {
    private ExtractMp3 activity;

    ExtractMp3PreparedListener(ExtractMp3 activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        activity.mediaController.show(0);
    }
}
