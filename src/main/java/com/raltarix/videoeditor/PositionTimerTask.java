/*
 * Timer job that copies the video view's current playback position, in milliseconds, into the
 * activity's counter, which ExtractPhotoTask uses as the frame time; a failed read is only logged.
 */
package com.raltarix.videoeditor;

import android.util.Log;

import java.util.TimerTask;

final class PositionTimerTask extends TimerTask {
    private ExtractPhoto activity;

    PositionTimerTask(ExtractPhoto extractPhotoActivity) {
        this.activity = extractPhotoActivity;
    }

    @Override
    public final void run() {
        try {
            activity.counter = activity.videoView.getCurrentPosition();
        } catch (Exception e) {
            Log.e(ExtractPhoto.class.getSimpleName(), "Error get position of video");
        }
    }
}
