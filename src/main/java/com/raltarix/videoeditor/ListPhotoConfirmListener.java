package com.raltarix.videoeditor;

import android.content.DialogInterface;

/**
 * Deletes the file at the selected photo's path; selectedPhoto must already be set by a row tap.
 */
final class ListPhotoConfirmListener implements DialogInterface.OnClickListener
{

    ListPhotoConfirmListener(ListPhotoActivity2 listPhotoActivity)
    {
        activity = listPhotoActivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        ListPhotoActivity2.deleteFiles(activity, new String[] {
            activity.selectedPhoto.text
        }, activity.getApplicationContext());
    }

    private ListPhotoActivity2 activity;
}
