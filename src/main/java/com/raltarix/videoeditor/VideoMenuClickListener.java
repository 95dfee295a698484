/*
 * Handles action-menu picks for the first list screen by id: 1 plays the selected video through a
 * chooser, 2 scans it and then shares it, 3 opens this app's store listing, and 4 shows the delete
 * confirmation.
 */
package com.raltarix.videoeditor;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

final class VideoMenuClickListener implements net.londatiga.android.QuickAction.OnActionItemClickListener {

	VideoMenuClickListener(VideoNoSoundActivity vnsa) {
		activity = vnsa;
	}

	private VideoNoSoundActivity activity;

	@Override
	public final void onItemClick(final net.londatiga.android.QuickAction source, final int pos, final int actionId) {
		if(actionId == 1) {
	      Intent target = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(activity.selectedMedia.text)));
	      target.setDataAndType(Uri.fromFile(new File(activity.selectedMedia.text)), "video/*");
	      Intent intent = Intent.createChooser(target, "Open Movie");
		  activity.startActivity(intent);
	 	}
	 	else if(actionId == 2) { 	
	 	  MediaScannerConnection.scanFile(activity, new String[] { activity.selectedMedia.text},
	 			  	                          null, new VideoShareScanListener(activity, "Share Video"));
		}
	 	else if(actionId == 3) {
	      Intent i = new Intent(Intent.ACTION_VIEW);
	      // The store URI is built from the running package name, so it follows whatever id the
	      // app is installed under.
	      i.setData(Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName()));
	      activity.startActivity(i);
	 	}	
	 	else if(actionId == 4) {
	 	  activity.showDeleteDialog(); 
		}
	}

}
