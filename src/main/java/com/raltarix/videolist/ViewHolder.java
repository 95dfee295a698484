/*
 * Holds a video row's thumbnail, name and select-mark views; the adapter argument is not stored.
 */
package com.raltarix.videolist;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder
{

    public ViewHolder(VideoListAdapter videoListAdapter)
    {
    }

    ImageView thumbnailView;
    TextView nameView;
    ImageView selectedView;
}
