/*
 * Dialog button handler that only dismisses the dialog; the MySoundActivity argument is ignored.
 */
package com.raltarix.videoeditor;

import android.content.DialogInterface;

final class SoundDismissListener implements DialogInterface.OnClickListener {

	SoundDismissListener(final MySoundActivity mysoundactivity) {}

	@Override
	public final void onClick(final DialogInterface dialoginterface, final int i) {
		dialoginterface.dismiss();
	}
}
