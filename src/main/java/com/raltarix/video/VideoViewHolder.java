/*
 * Holds a video_item row's child views, which VideoAdapter fills once when the row is inflated.
 */
package com.raltarix.video;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder pattern for adapter items
 */
public final class VideoViewHolder {
    ImageView thumbnail;
    TextView name;
    ImageView selectionMark;

    public VideoViewHolder(VideoAdapter adapter) {}
}
