package com.raltarix.videoeditor;

import android.os.Looper;

/**
 * Starts a looper, but the load is posted to the activity's handler, so it runs on whatever thread
 * that handler belongs to.
 */
final class SoundLooperThread extends Thread
{

    SoundLooperThread(MySoundActivity mysoundactivity)
    {
        super();
        activity = mysoundactivity;
    }

    @Override
    public final void run()
    {
        Looper.prepare();
        activity.handler.post(new SoundLoadRunnable(this));
        // Quit before looping, so the loop returns at once and the thread ends.
        Looper.myLooper().quit();
        Looper.loop();
    }

    final MySoundActivity activity;
}
