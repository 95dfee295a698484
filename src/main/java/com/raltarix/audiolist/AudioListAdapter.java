/*
 * Supplies audio rows to a list view. replaceItems or clear swap the items in one untyped list and
 * notify observers. getView inflates or reuses a row, caches its child views in an
 * AudioListViewHolder set as the row's tag, and shows the file name from each item's text path.
 * Entries are cast to SampleSizeCalculator on every read.
 */
package com.raltarix.audiolist;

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

public final class AudioListAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private ArrayList items = new ArrayList();

    public AudioListAdapter(Context context, ImageLoader imageLoader) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public SampleSizeCalculator getAudio(int position) {
        return  (SampleSizeCalculator) items.get(position);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * A null list makes addAll throw after clear has run, so the adapter ends up empty; observers
     * are notified in both outcomes.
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
        return getAudio(position);
    }

    /**
     * Returns the position itself, so ids are not stable across replaceItems.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        AudioListViewHolder holder;
        // Every exception in binding is swallowed. The row is returned as it stands, keeping any
        // name from its previous position, or null if inflation failed.
        try {
            if (convertView == null) {
                vi = inflater.inflate(R.layout.audio_item, null);
                holder = new AudioListViewHolder(this);
                holder.thumbnail = (ImageView) vi.findViewById(R.id.imgQueue);
                holder.name = (TextView) vi.findViewById(R.id.fileNanme);
                holder.selectionMark = (ImageView) vi.findViewById(R.id.imgQueueMultiSelected);

                holder.selectionMark.setVisibility(View.GONE);

                vi.setTag(holder);
            } else {
                holder = (AudioListViewHolder) vi.getTag();
            }

            holder.thumbnail.setTag(position);
            SampleSizeCalculator item = (SampleSizeCalculator) items.get(position);
            String filename = new File(item.text).getName();
            holder.name.setText(filename);
        } catch (Exception e) {
        }
        return vi;
    }

}
