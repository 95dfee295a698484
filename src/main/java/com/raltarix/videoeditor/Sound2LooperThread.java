package com.raltarix.videoeditor;

import android.os.Looper;

/**
 * Starts a looper, but the load runs on the thread that owns the activity's handler.
 */
final class Sound2LooperThread extends Thread
{

    Sound2LooperThread(MySoundActivity2 mysoundactivity2)
    {
        super();
        activity = mysoundactivity2;
    }

    @Override
    public final void run()
    {
        Looper.prepare();
        activity.handler.post(new Sound2LoadRunnable(this));
        // Quit before looping, so the loop returns at once and the thread ends.
        Looper.myLooper().quit();
        Looper.loop();
    }

    final MySoundActivity2 activity;
}
