/*
 * Runs on the activity's handler to put the movie list into the adapter, refresh the grid, and
 * show a toast when the list is null or empty.
 */
package com.raltarix.videoeditor;

import android.widget.Toast;

final class ListAllMovieLoadTask implements Runnable {
    private ListAllMovieLoaderThread thread;

    ListAllMovieLoadTask(ListAllMovieLoaderThread loaderThread) {
        this.thread = loaderThread;
    }

    @Override
    public final void run() {
        thread.activity.movieAdapter.setItems(thread.activity.getMovieList());
        thread.activity.refreshGridView();
        // Null is tested first, so size() is only called on a real list.
        if (thread.activity.getMovieList() == null || thread.activity.getMovieList().size() <= 0) {
            Toast.makeText(thread.activity.getApplicationContext(), "You don't have any file", Toast.LENGTH_LONG)
                    .show();
        }
    }
}
