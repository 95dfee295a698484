/*
 * Posted to MySoundActivity2's handler by Sound2LooperThread. It reloads the sounds, hands them to
 * the adapter and refreshes the empty-list view, then shows a toast when the list is null or
 * empty.
 */
package com.raltarix.videoeditor;

import android.widget.Toast;

final class Sound2LoadRunnable implements Runnable {
	private Sound2LooperThread thread;

	Sound2LoadRunnable(Sound2LooperThread sound2looperthread) {
		thread = sound2looperthread;
	}

	@Override
	public final void run() {
		thread.activity.sounds = thread.activity.loadSounds();
		thread.activity.adapter.replaceItems(thread.activity.sounds);
		MySoundActivity2.updateNoMediaView(thread.activity);
		if (thread.activity.sounds == null || thread.activity.sounds.size() <= 0)
			Toast.makeText(thread.activity.getApplicationContext(), "You don't have any file", Toast.LENGTH_LONG).show();
	}
}
