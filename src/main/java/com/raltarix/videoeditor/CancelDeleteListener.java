/*
 * Cancel button handler for the delete confirmation dialog: it only closes the dialog, so no file
 * is touched.
 */
package com.raltarix.videoeditor;

import android.content.DialogInterface;

final class CancelDeleteListener implements DialogInterface.OnClickListener
{
	CancelDeleteListener(SelectAudioActivity a)
	{
	}

	@Override
	public final void onClick(DialogInterface dialog, int id)
	{
		dialog.dismiss();
	}
};
