package com.raltarix.videoeditor;

import android.os.Looper;

/**
 * Starts a looper thread whose only job is posting the photo load task to the activity handler.
 */
final class ListPhotoActivity2LoaderThread extends Thread {
    final ListPhotoActivity2 activity;

    ListPhotoActivity2LoaderThread(ListPhotoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Looper.prepare();
        // The task runs on the handler's thread, not on this one.
        activity.handler.post(new ListPhotoActivity2LoadTask(this));
        // Quit before looping, so the loop returns at once and the thread ends.
        Looper.myLooper().quit();
        Looper.loop();
    }

}
