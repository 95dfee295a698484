package com.raltarix.videoeditor;

import android.widget.Toast;

/**
 * Reloads photoList, gives it to the adapter, and warns when it is empty.
 */
final class ListPhotoActivity2LoadTask implements Runnable {
    private ListPhotoActivity2LoaderThread thread;

    ListPhotoActivity2LoadTask(ListPhotoActivity2LoaderThread loaderThread) {
        this.thread = loaderThread;
    }

    @Override
    public final void run() {
        thread.activity.photoList = thread.activity.getPhotoList();
        thread.activity.photoAdapter.replaceItems(thread.activity.photoList);
        thread.activity.refreshGridView();
        // The null check runs after replaceItems, so the adapter has already been given a null list
        // by then.
        if (thread.activity.photoList == null || thread.activity.photoList.size() <= 0) {
            Toast.makeText(thread.activity.getApplicationContext(), "You don't have any file", Toast.LENGTH_LONG)
                    .show();
        }
    }

}
