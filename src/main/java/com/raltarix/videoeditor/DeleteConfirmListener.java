/*
 * OK handler of the first list screen's delete dialog: it passes the selected media path, as a
 * one-element array, to the activity's deleteFiles together with the application context.
 */
package com.raltarix.videoeditor;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

	DeleteConfirmListener(VideoNoSoundActivity vnsa) {
		activity = vnsa;
	}

	private VideoNoSoundActivity activity;
	
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {

        activity.deleteFiles(
        		                         new String[] { 
	               			             activity.selectedMedia.text}, 
	                             		 activity.getApplicationContext());    		       
    }

}
