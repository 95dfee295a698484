package com.raltarix.photo;

import android.widget.ImageView;

/**
 * ViewHolder pattern for adapter items
 */
public final class PhotoViewHolder {
    /**
     * Filled once when the row is inflated.
     */
    ImageView thumbnail;
    ImageView selectionMark;

    /**
     * The adapter argument is not kept.
     */
    public PhotoViewHolder(PhotoAdapter adapter) {}
}
