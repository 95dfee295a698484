/*
 * The delete dialog's Cancel action only dismisses the dialog; the activity given to the
 * constructor is not stored.
 */
package com.raltarix.videoeditor;

import android.content.DialogInterface;

final class Sound2DeleteCancelListener implements android.content.DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	Sound2DeleteCancelListener(MySoundActivity2 mySoundActivity2) {
	}
}
