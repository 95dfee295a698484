/*
 * The OK action of MySoundActivity2's delete dialog deletes the media store row for
 * selectedSound's path and refreshes the grid.
 */
package com.raltarix.videoeditor;

import android.content.DialogInterface;

final class Sound2DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog, int which) {
		// Wraps the single path in an array because deleteFiles takes a list of paths.
		MySoundActivity2.deleteFiles(activity, new String[]{activity.selectedSound.text}, activity.getApplicationContext());
	}
	private MySoundActivity2 activity;
	Sound2DeleteConfirmListener(MySoundActivity2 mySoundActivity2) {
		activity = mySoundActivity2;
	}
}
