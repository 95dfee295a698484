/*
 * Confirm handler for the delete dialog: it deletes the file behind the activity's current
 * selection through the activity's static delete routine.
 */
package com.raltarix.videoeditor;

import android.content.DialogInterface;

final class Activity2DeleteListener implements DialogInterface.OnClickListener {

	Activity2DeleteListener(VideoNoSoundActivity2 vnsa2) {
		activity = vnsa2;
	}

	private VideoNoSoundActivity2 activity;
	
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {

        // The selected path is wrapped in a one-element array because deleteVideoFiles builds one
        // DATA match for each array entry.
        VideoNoSoundActivity2.deleteVideoFiles(activity,
        		                         new String[] { 
	               			             activity.selectedItem.text}, 
	                             		 activity.getApplicationContext());
    }

}
