/*
 * Dialog confirm handler that deletes the file of the photo currently selected in
 * ListPhotoActivity, passing its path as a one-element array together with the application
 * context.
 */
package com.raltarix.videoeditor;

import android.content.DialogInterface;

final class ListPhotoDeleteListener implements DialogInterface.OnClickListener {
    private ListPhotoActivity activity;

    ListPhotoDeleteListener(ListPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.deleteFile(new String[]{activity.selectedPhoto.text}, activity
                .getApplicationContext());
    }

}
