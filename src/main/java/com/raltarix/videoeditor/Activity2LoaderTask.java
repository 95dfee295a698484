/*
 * Runs on the activity's handler thread. It reloads the video list from the media store, pushes
 * the list into the grid adapter and updates the empty-state image, then shows a toast when the
 * list is null or empty.
 */
package com.raltarix.videoeditor;

import android.widget.Toast;

final class Activity2LoaderTask implements Runnable {

	Activity2LoaderTask(Activity2LoaderThread activity2LoaderThread) {
		loaderThread = activity2LoaderThread;
	}

	private Activity2LoaderThread loaderThread;
	
	
	@Override
	public final void run() {
		loaderThread.activity.videoList = loaderThread.activity.loadVideos();
		
		loaderThread.activity.adapter.replaceItems(loaderThread.activity.videoList);
		VideoNoSoundActivity2.updateNoMediaImage(loaderThread.activity);
		
		if(loaderThread.activity.videoList != null && loaderThread.activity.videoList.size() > 0) {
		}
		else {
			Toast.makeText(loaderThread.activity.getApplicationContext(), "You don't have any file", Toast.LENGTH_LONG).show();
		}
	}

}
