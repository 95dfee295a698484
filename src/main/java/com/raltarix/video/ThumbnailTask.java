package com.raltarix.video;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

/**
 * Async thumbnail generator, performed in separate thread  by new AsyncTask
 */
final class ThumbnailTask extends AsyncTask {
    /**
     * Gives access to the adapter context for the content resolver.
     */
    private VideoAdapter adapter;
    private ImageView target;
    private Bitmap thumbnail;
    private String videoId;
    /**
     * The position the view was tagged with when this task started.
     */
    private Object position;

    public ThumbnailTask(VideoAdapter adapter, ImageView target, String videoId) {
        this.adapter = adapter;
        this.target = target;
        this.videoId = videoId;
        this.position = target.getTag();
    }

    /**
     * Generates thumbnail from video
     * @return Null
     */
    @Override
    protected Object doInBackground(Object[] params) {
        // The label must parse as a long media id; otherwise NumberFormatException is thrown on
        // the worker thread.
        thumbnail = MediaStore.Video.Thumbnails.getThumbnail(
                this.adapter.context.getContentResolver(),
                Long.parseLong(videoId),
                MediaStore.Video.Thumbnails.MICRO_KIND,
                null);
        return null;
    }

    /**
     * Set's generated thumbnail in imageview
     */
    @Override
    protected void onPostExecute(Object resultObject) {
        // Runs on the UI thread; a null thumbnail clears the image. A view recycled for another
        // position since keeps its image.
        if (position.equals(target.getTag()))
            target.setImageBitmap(thumbnail);
        super.onPostExecute(resultObject);
    }

}
