/*
 * Loads a video thumbnail off the main thread and puts it into a list row's image view only if
 * that view still shows the same row. The row position is read from the view's tag when the task
 * is built, so the tag must be set first.
 */
package com.raltarix.videolist;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

final class ThumbnailTask extends AsyncTask
{

    public ThumbnailTask(VideoListAdapter adapter, ImageView imageView, String videoId)
    {
        super();
        this.adapter = adapter;
        this.imageView = imageView;
        this.videoId = videoId;
        position = imageView.getTag();
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        // videoId must parse as a long, or parseLong throws inside the background work.
        thumbnail = android.provider.MediaStore.Video.Thumbnails.getThumbnail(adapter.context.getContentResolver(), Long.parseLong(videoId), 3, null);
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        Void void1 = (Void)obj;
        // A null thumbnail clears the image; a view recycled for another position since keeps
        // its image.
        if(position.equals(imageView.getTag()))
            imageView.setImageBitmap(thumbnail);
        super.onPostExecute(void1);
    }

    private VideoListAdapter adapter;
    private Bitmap thumbnail;
    private ImageView imageView;
    private String videoId;
    private Object position;
}
