/*
 * Dialog button handler that only closes the dialog; the activity argument is not stored.
 */
package com.raltarix.videoeditor;

import android.content.DialogInterface;

final class ListPhotoDismissListener2 implements DialogInterface.OnClickListener {
    ListPhotoDismissListener2(ListPhotoActivity activity) {
		/*
		 * NOP
		 */
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
