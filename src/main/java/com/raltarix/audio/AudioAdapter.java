/*
 * Backs a list of audio rows. replaceItems or clear swap the contents of one untyped list and
 * notify observers. getView reuses rows through an AudioViewHolder stored as the row's tag and
 * shows each item's file name. Items are cast to SampleSizeCalculator on read, so the list must
 * hold only that type.
 */
package com.raltarix.audio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.core.ImageLoader;
import com.image.loader.util.SampleSizeCalculator;
import com.pichica.videostar.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class AudioAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private ArrayList items = new ArrayList();


    public AudioAdapter(Context context, ImageLoader imageLoader) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
    public SampleSizeCalculator getAudioItem(int position) {
        return (SampleSizeCalculator) items.get(position);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears before adding, so a null list leaves the adapter empty rather than unchanged, because
     * its addAll throws and is caught here; observers are notified either way.
     */
    public void replaceItems(List list) {
        try {
            items.clear();
            items.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return getAudioItem(position);
    }

    /**
     * Ids are positions, so an id does not follow its item when the list is replaced.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        AudioViewHolder holder;

        if (convertView == null) {
            vi = inflater.inflate(R.layout.audio_item, null);

            holder = new AudioViewHolder(this);
            holder.thumbnail = (ImageView) vi.findViewById(R.id.imgQueue);
            holder.name = (TextView) vi.findViewById(R.id.fileNanme);
            holder.selectionMark = (ImageView) vi.findViewById(R.id.imgQueueMultiSelected);

                // Every audio row hides the selection mark when it is inflated.
                holder.selectionMark.setVisibility(View.GONE);

            vi.setTag(holder);
        } else {
            holder = (AudioViewHolder) vi.getTag();
        }

        holder.thumbnail.setTag(position);


        SampleSizeCalculator item = (SampleSizeCalculator) items.get(position);
        // Shows only the last path segment; for example, a text of /x/AUDIOS/song.mp3 gives
        // song.mp3.
        String filename = new File(item.text).getName();
        holder.name.setText(filename);

        return vi;
    }
}
