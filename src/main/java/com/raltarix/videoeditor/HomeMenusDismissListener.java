/*
 * Dialog button handler that only closes the dialog; the activity passed to its constructor is not
 * kept.
 */
package com.raltarix.videoeditor;

import android.content.DialogInterface;

final class HomeMenusDismissListener implements DialogInterface.OnClickListener {
    HomeMenusDismissListener(HomeMenus homeMenusActivity) {
		/*
		 * NOP
		 */
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
