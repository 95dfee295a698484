/*
 * Runs one frame grab off the UI thread. Before it starts, it shows a progress dialog and pauses
 * the video. The background step builds an ffmpeg wrapper and writes a PNG, named by the current
 * time, from the frame at the activity's playback counter. The completion step runs on the UI
 * thread: it dismisses the dialog a second later, records the photo if the file exists, requests a
 * media scan, resumes playback and shows the newest photo in the gallery. The task reads and
 * writes the activity's fields directly (ffmpeg, currentPhotoPath, photos, galleryAdapter,
 * galleryPager), so that state is shared between both threads.
 */
package com.raltarix.videoeditor;

import android.app.ProgressDialog;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.util.Log;

import com.common.util.time.TimeFormatter;
import com.pichica.videostar.R;

import java.io.File;

import com.raltarix.storage.StoragePaths;
import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;

final class ExtractPhotoTask extends AsyncTask {
    ProgressDialog progressDialog;
    private ExtractPhoto photoActivity;

    ExtractPhotoTask(ExtractPhoto extractPhotoActivity) {
        photoActivity = extractPhotoActivity;
    }

    @Override
    protected final void onPreExecute() {
        progressDialog = new ProgressDialog(photoActivity);
        // Tapping outside does not close the dialog; it stays until DismissProgressRunnable runs.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Extracting...");
        progressDialog.show();
        photoActivity.videoView.pause();
        super.onPreExecute();
    }

    private Void extractPhoto() {
        try {
            photoActivity.ffmpeg = new FfmpegWrapper(photoActivity.getApplicationContext(),new File(StoragePaths.tempDir));
            // The name takes the current time in milliseconds, e.g. photo_<millis>.png, so each
            // grab gets a fresh file in photosDir.
            photoActivity.currentPhotoPath = StoragePaths.photosDir + File.separator + "photo_" + System.currentTimeMillis() + ".png";
            // Blocks this worker thread until ffmpeg exits; a nonzero exit is thrown as an
            // IOException and only printed here, which leaves currentPhotoPath set with no file
            // behind it.
            photoActivity.ffmpeg.extractFrame(ExtractPhoto.videoPath, photoActivity.currentPhotoPath, TimeFormatter.formatMillis(photoActivity.counter), new NoOpFfmpegCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return extractPhoto();
    }

    @Override
    protected final void onPostExecute(Object result) {
        try {
            // Dismissal goes through the done button's message queue one second later; any failure
            // to post is ignored.
            photoActivity.doneButton.postDelayed(new DismissProgressRunnable(this), 1000);
        } catch (Exception e) {
        }
        try {
            // Added here on the UI thread, and only when ffmpeg wrote the photo.
            if (new File(photoActivity.currentPhotoPath).exists())
                photoActivity.photos.add(photoActivity.currentPhotoPath);
            MediaScannerConnection.scanFile(photoActivity.getApplicationContext(), new String[]{photoActivity.currentPhotoPath}, null, new NoOpScanListener(this));
                photoActivity.videoView.start();
                // A size of 1 or less means no earlier photo exists, so the adapter and pager are
                // built now; each later photo only notifies the existing adapter.
                if (photoActivity.photos.size() <= 1) {
                    photoActivity.galleryAdapter = new ru.truba.touchgallery.GalleryWidget.FilePagerAdapter(photoActivity,photoActivity.photos);
                    photoActivity.galleryPager = (GalleryViewPager) photoActivity.findViewById(R.id.viewer);
                    // Keeps up to three pages on each side of the current one alive.
                    photoActivity.galleryPager.setOffscreenPageLimit(3);
                    photoActivity.galleryPager.setAdapter(photoActivity.galleryAdapter);
                } else {
                    photoActivity.galleryAdapter.notifyDataSetChanged();
                }
            // Jumps to the last index, so the newest photo is shown.
            photoActivity.galleryPager.setCurrentItem(photoActivity.photos.size() - 1);
        } catch (Exception e) {
            Log.e(ExtractPhoto.class.getSimpleName(), "null:" + e.getMessage());
        }
        super.onPostExecute(result);
    }

}
