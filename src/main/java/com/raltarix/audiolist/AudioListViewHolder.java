/*
 * Holds the three child views of an audio_item row, so AudioListAdapter finds them once per
 * inflation.
 */
package com.raltarix.audiolist;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder pattern for adapter items
 */
public final class AudioListViewHolder {
    ImageView thumbnail;
    TextView name;
    ImageView selectionMark;

    public AudioListViewHolder(AudioListAdapter adapter) {}
}
