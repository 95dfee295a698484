package com.raltarix.videoeditor;

import android.os.Looper;

final class Activity2LoaderThread extends Thread {

	Activity2LoaderThread(VideoNoSoundActivity2 vnsa2) {
		activity = vnsa2;
	}

	final VideoNoSoundActivity2 activity;
	
	
	/**
	 * Same pattern as VideoLoaderThread: the real work is posted to the UI handler, and this
	 * thread ends.
	 */
	@Override
	public final void run() {
		Looper.prepare ();

		activity.handler.post(new Activity2LoaderTask(this));
	
		// Quit before looping, so the loop returns at once and the thread ends.
		Looper.myLooper().quit();
		Looper.loop();
	}
}
