package com.raltarix.photo;

import android.view.View;

import com.image.loader.core.listener.ImageLoadingAdapter;
import com.pichica.videostar.R;

/**
 * Shows a placeholder in the photo item when its image starts loading
 */
final class PhotoImageListener extends ImageLoadingAdapter {
    /**
     * Kept so the callback can reach the thumbnail of the row that started the load.
     */
    private PhotoViewHolder holder;

    PhotoImageListener(PhotoAdapter adapter, PhotoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Shows the launcher icon until the real image arrives, so a recycled view doesn't briefly
        // show the previous image.
        holder.thumbnail.setImageResource(R.drawable.ic_launcher);
        super.onLoadingStarted(imageUri, view);
    }
}
