/*
 * Closes the extract-photo task's progress dialog when run; the task's completion step posts it
 * with a one-second delay.
 */
package com.raltarix.videoeditor;

final class DismissProgressRunnable implements Runnable {
    private ExtractPhotoTask task;

    DismissProgressRunnable(ExtractPhotoTask extractPhotoTask) {
        this.task = extractPhotoTask;
    }

    @Override
    public final void run() {
        task.progressDialog.dismiss();
    }
}
