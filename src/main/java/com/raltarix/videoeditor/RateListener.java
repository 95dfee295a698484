/*
 * A dialog button listener that opens the store's page for this app's package.
 */
package com.raltarix.videoeditor;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page in the store.
 */
final class RateListener implements DialogInterface.OnClickListener {
    private HomeMenus activity;

    RateListener(HomeMenus homeMenusActivity) {
        this.activity = homeMenusActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The market uri names the app by package, as details?id= followed by getPackageName();
        // when no app takes it, startActivity throws ActivityNotFoundException.
        intent.setData(Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName()));
        activity.startActivity(intent);
    }
}
