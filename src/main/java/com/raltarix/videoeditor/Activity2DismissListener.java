/*
 * Cancel handler for the delete dialog. It only closes the dialog and keeps no reference to the
 * activity it is given.
 */
package com.raltarix.videoeditor;

import android.content.DialogInterface;

final class Activity2DismissListener implements DialogInterface.OnClickListener {

	Activity2DismissListener(VideoNoSoundActivity2 vnsa2) {
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();    		
	}

}
