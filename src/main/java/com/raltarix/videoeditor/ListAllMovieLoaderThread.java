package com.raltarix.videoeditor;

import android.os.Looper;

/**
 * Starts a looper thread whose only job is posting the load task to the activity handler.
 */
final class ListAllMovieLoaderThread extends Thread {
    final ListAllMovie activity;

    ListAllMovieLoaderThread(ListAllMovie activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Looper.prepare();
        // The task runs on the handler's thread, not on this one.
        activity.handler.post(new ListAllMovieLoadTask(this));
        // Quit before looping, so the loop returns at once and the thread ends.
        Looper.myLooper().quit();
        Looper.loop();
    }

}
