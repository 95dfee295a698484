package com.raltarix.videoeditor;

import android.os.Looper;

final class SelectAudioLooperThread extends Thread {
	final SelectAudioActivity activity;
	SelectAudioLooperThread(SelectAudioActivity selectAudioActivity) {
		activity = selectAudioActivity;
	}
	public final void run() {
		Looper.prepare();
		// The runnable goes to the activity's handler, so loading runs on that handler's thread,
		// not on this one.
		activity.handler.post(new SelectAudioLoadRunnable(this));
		// Quit before looping, so the loop returns at once and the thread ends.
		Looper.myLooper().quit();
		Looper.loop();
	}
}
