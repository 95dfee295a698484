/*
 * Supplies video rows. replaceItems or clear swap one untyped list of SampleSizeCalculator entries
 * and notify observers. getView reuses rows through a VideoViewHolder tag, shows the file name
 * from each item's text and starts a ThumbnailTask on each bind. ThumbnailTask reads the content
 * resolver from the shared context field to fetch thumbnails.
 */
package com.raltarix.video;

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

public final class VideoAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private ArrayList items = new ArrayList();
    private boolean selectionMode;
    Context context;

    public VideoAdapter(Context context, ImageLoader imageLoader) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
 this.context=context;
    }


    public SampleSizeCalculator getVideo(int position) {
        return (SampleSizeCalculator) items.get(position);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * A null list leaves the adapter empty, since clear has already run when addAll throws.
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

    /**
     * Nothing in this class turns selection mode off, so later binds reset the mark's selected
     * state.
     */
    public void enableSelectionMode(boolean mode) {
        selectionMode = true;
    }

    public Object getItem(int position) {
        return getVideo(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        VideoViewHolder holder;

        if (convertView == null) {
            vi = inflater.inflate(R.layout.video_item, null);

            holder = new VideoViewHolder(this);
            holder.thumbnail = (ImageView) vi.findViewById(R.id.imgQueue);
            holder.selectionMark = (ImageView) vi.findViewById(R.id.imgQueueMultiSelected);

            holder.selectionMark.setVisibility(View.GONE);
            holder.name = (TextView) vi.findViewById(R.id.fileNanme);
            vi.setTag(holder);
        } else {
            holder = (VideoViewHolder) vi.getTag();
        }

        // This must come before the task is created. ThumbnailTask records this tag and sets its
        // bitmap only if the view still carries it, so a row recycled to another position
        // meanwhile is not overwritten.
        holder.thumbnail.setTag(position);
        SampleSizeCalculator item = (SampleSizeCalculator) items.get(position);
        String filename = new File(item.text).getName();
        holder.name.setText(filename);

        try {

            // The catch covers only starting the task; item.label is parsed as a long id later, on
            // the background thread.
            new ThumbnailTask(this,holder.thumbnail,item.label).execute();

            if (selectionMode)
                holder.selectionMark.setSelected(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vi;
    }

}
