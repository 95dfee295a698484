/*
 * Cancel handler for the first list screen's delete dialog; it only closes the dialog.
 */
package com.raltarix.videoeditor;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

	DismissClickListener(VideoNoSoundActivity vnsa) {
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();    		
	}

}
