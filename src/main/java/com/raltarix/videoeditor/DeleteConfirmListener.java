package com.raltarix.videoeditor;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

	DeleteConfirmListener(VideoNoSoundActivity vnsa) {
		activity = vnsa;
	}

	private VideoNoSoundActivity activity;
	
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {

        VideoNoSoundActivity.access$3000(activity,
        		                         new String[] { 
	               			             activity.selectedMedia.path}, 
	                             		 activity.getApplicationContext());    		       
    }

}
