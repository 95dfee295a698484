package com.raltarix.videoeditor;

import android.os.Looper;

final class VideoLoaderThread extends Thread {

	VideoLoaderThread(VideoNoSoundActivity vnsa) {
		activity = vnsa;
	}

	final VideoNoSoundActivity activity;
	
	/**
	 * Prepares a Looper on this thread, yet the task is posted to the activity's handler, so the
	 * load runs on the UI thread. This thread's own loop ends
	 * at once.
	 */
	@Override
	public final void run() {
		Looper.prepare ();

		activity.handler.post(new VideoLoaderTask(this));
	
		// Quit before looping, so the loop returns at once and the thread ends.
		Looper.myLooper().quit();
		Looper.loop();
	}
}
