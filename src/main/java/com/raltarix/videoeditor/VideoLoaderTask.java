/*
 * Runs on the first list screen's handler. It reloads the video list, replaces the adapter's items
 * and refreshes the empty-state view, then shows a toast when the list is null or empty.
 */
package com.raltarix.videoeditor;

import android.widget.Toast;

final class VideoLoaderTask implements Runnable {

	VideoLoaderTask(VideoLoaderThread vsl) {
		loaderThread = vsl;
	}

	private VideoLoaderThread loaderThread;
	
	
	@Override
	public final void run() {
		loaderThread.activity.mediaList = loaderThread.activity.loadVideoFiles();
		
		loaderThread.activity.adapter.replaceItems(loaderThread.activity.mediaList);
		loaderThread.activity.updateNoMediaVisibility();
		
		if(loaderThread.activity.mediaList != null && loaderThread.activity.mediaList.size() > 0) {
			
		}
		else {
			Toast.makeText(loaderThread.activity.getApplicationContext(), "You don't have any file", Toast.LENGTH_LONG).show();
		}
	}

}
