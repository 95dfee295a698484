/*
 * Dispatches quick-action menu choices by action id for the selected video: 1 plays it through an
 * app chooser, 2 scans the file and then shares it, 3 opens the store page for this package, and 4
 * asks before deleting.
 */
package com.raltarix.videoeditor;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

final class Activity2MenuClickListener implements net.londatiga.android.QuickAction.OnActionItemClickListener {

	Activity2MenuClickListener(VideoNoSoundActivity2 vnsa2) {
		activity = vnsa2;
	}

	private VideoNoSoundActivity2 activity;
	
	@Override
	public final void onItemClick(final net.londatiga.android.QuickAction source, final int pos, final int actionId) {
		if(actionId == 1) {
	      Intent target = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(activity.selectedItem.text)));
	      target.setDataAndType(Uri.fromFile(new File(activity.selectedItem.text)), "video/*");
	      Intent intent = Intent.createChooser(target, "Open Movie");
		  activity.startActivity(intent);
	 	}
	 	else if(actionId == 2) { 	
	 	  MediaScannerConnection.scanFile(activity, new String[] { activity.selectedItem.text},
	 			  	                          null, new VideoShareScanListener(activity, "Share Video"));
		}
	 	else if(actionId == 3) {
	      Intent i = new Intent(Intent.ACTION_VIEW);
	      // Id 3 is never offered here, because the onCreate of VideoNoSoundActivity2 adds only
	      // items 1, 2 and 4.
	      i.setData(Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName()));
	      activity.startActivity(i);
	 	}	
	 	else if(actionId == 4) {	
	 	    VideoNoSoundActivity2.showDeleteDialog(activity);
		}
	}

}
