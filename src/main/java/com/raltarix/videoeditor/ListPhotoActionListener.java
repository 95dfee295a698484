/*
 * Handles the quick-action menu for the photo selected in ListPhotoActivity. Action ids 1 to 4
 * open the photo in a chosen viewer, share it, open this app's store page, or hand over to the
 * activity's delete step; any other id does nothing.
 */
package com.raltarix.videoeditor;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import net.londatiga.android.QuickAction;

import java.io.File;

final class ListPhotoActionListener implements QuickAction.OnActionItemClickListener {
    private ListPhotoActivity activity;

    ListPhotoActionListener(ListPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(QuickAction source, int pos, int actionId) {
        // OPEN IN
        if (actionId == 1) {
            // setDataAndType replaces the uri passed to the constructor because setData and
            // setType each clear what the other set.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(activity.selectedPhoto.text)));
            intent.setDataAndType(Uri.fromFile(new File(activity.selectedPhoto.text)), "image/*");
            activity.startActivity(Intent.createChooser(intent, "Open Photo"));
            // Logs the path of the photo just opened.
            Log.e("Share File", activity.selectedPhoto.text);
        }
        // SHARE
        else if (actionId == 2) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The file goes in EXTRA_STREAM rather than the intent data, so setType below does not
            // clear it.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(activity.selectedPhoto.text)));
            intent.setType("image/*");
            activity.startActivity(Intent.createChooser(intent, "Share Photo"));
        }
        // GO TO PLAYSTORE
        else if (actionId == 3) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The market: link is built from this app's own package name.
            intent.setData(Uri.parse("market://details?id=" + activity
                    .getApplicationContext().getPackageName()));
            activity.startActivity(intent);
        }
        // DELETE
        else if (actionId == 4) {
            // Deletion is left to the activity, which ListPhotoDeleteListener completes when the
            // user confirms.
            activity.action();
        }
    }

}
