/*
 * Dialog button handler that finishes the home menu activity it was given, closing that screen
 * when the button is pressed.
 */
package com.raltarix.videoeditor;

import android.content.DialogInterface;

final class HomeMenusExitListener implements DialogInterface.OnClickListener {
    private HomeMenus activity;

    HomeMenusExitListener(HomeMenus homeMenusActivity) {
        this.activity = homeMenusActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
