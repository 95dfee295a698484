/*
 * Posted to MySoundActivity's handler by SoundLooperThread. It reloads the sounds, replaces the
 * adapter's items and updates the no-media view, then shows a toast when the result is null or
 * empty.
 */
package com.raltarix.videoeditor;

import android.widget.Toast;

final class SoundLoadRunnable implements Runnable {
	private SoundLooperThread thread;

	SoundLoadRunnable(SoundLooperThread soundlooperthread) {
		thread = soundlooperthread;
	}

	@Override
	public final void run() {
		thread.activity.sounds = thread.activity.loadSounds();
		thread.activity.adapter.replaceItems(thread.activity.sounds);
		MySoundActivity.updateNoMediaView(thread.activity);
		if (thread.activity.sounds == null || thread.activity.sounds.size() <= 0)
			Toast.makeText(thread.activity.getApplicationContext(), "You don't have any file", Toast.LENGTH_LONG).show();
	}
}
