/*
 * Holds an audio_item row's child views, which AudioAdapter fills once when the row is inflated.
 */
package com.raltarix.audio;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder pattern for adapter items
 */
public final class AudioViewHolder {
    ImageView thumbnail;
    TextView name;
    ImageView selectionMark;

    public AudioViewHolder(AudioAdapter adapter) {}
}
