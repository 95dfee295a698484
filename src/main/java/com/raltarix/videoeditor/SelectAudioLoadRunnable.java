/*
 * Runs on the thread of the activity's handler. It reloads the audio list, hands it to the
 * adapter, updates the empty-state view, and shows a toast when the list is null or empty.
 */
package com.raltarix.videoeditor;

import android.widget.Toast;

final class SelectAudioLoadRunnable implements Runnable {
	private SelectAudioLooperThread loader;
    SelectAudioLoadRunnable(SelectAudioLooperThread thread) {
    	loader = thread;
    }
	public final void run() {
		loader.activity.mediaList = loader.activity.loadAudioFiles();
		loader.activity.adapter.replaceItems(loader.activity.mediaList);
		loader.activity.updateNoMediaVisibility();
		if(loader.activity.mediaList == null || loader.activity.mediaList.size() <= 0) {
			Toast.makeText(loader.activity.getApplicationContext(), "You don't have any file", Toast.LENGTH_LONG).show();
		}
	}
}
