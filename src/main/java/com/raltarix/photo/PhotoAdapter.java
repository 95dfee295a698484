/*
 * Feeds photo thumbnail rows to an adapter view. replaceItems or clear change one untyped list of
 * SampleSizeCalculator entries and notify observers. getView reuses rows through a PhotoViewHolder
 * tag and hands each item's text, as a file URI, to the shared ImageLoader. A PhotoImageListener
 * tied to the row's holder sets a placeholder image when loading starts.
 */
package com.raltarix.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.image.loader.util.SampleSizeCalculator;
import com.image.loader.core.ImageLoader;
import com.image.loader.core.target.ImageViewTarget;
import com.pichica.videostar.R;

import java.util.ArrayList;
import java.util.List;

public final class PhotoAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private ArrayList items = new ArrayList();
    private boolean selectionMode;
    private ImageLoader imageLoader;

    public PhotoAdapter(Context context, ImageLoader imageLoader) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = imageLoader;
    }


    public SampleSizeCalculator getPhoto(int position) {
        return (SampleSizeCalculator) items.get(position);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears first, so a null list leaves no items, because its addAll throws and is caught; the
     * notification still follows.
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

    /**
     * Turns selection mode off; this affects only rows inflated later and the selected-state reset
     * in getView.
     */
    public void disableSelectionMode(boolean mode) {
        selectionMode = false;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return getPhoto(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        PhotoViewHolder holder;

        if (convertView == null) {
            vi = inflater.inflate(R.layout.photo_item, null);

            holder = new PhotoViewHolder(this);
            holder.thumbnail = (ImageView) vi.findViewById(R.id.imgQueue);
            holder.selectionMark = (ImageView) vi.findViewById(R.id.imgQueueMultiSelected);
            // Mark visibility is decided once, when the row is inflated, from selectionMode at
            // that moment; recycled rows keep whatever they got.
            if (selectionMode)
                holder.selectionMark.setVisibility(View.VISIBLE);
            else
                holder.selectionMark.setVisibility(View.GONE);
            vi.setTag(holder);
        } else {
            holder = (PhotoViewHolder) vi.getTag();
        }
        holder.thumbnail.setTag(position);

        try {
            SampleSizeCalculator item = (SampleSizeCalculator) items.get(position);

            imageLoader.displayImage("file://" + item.text,
                    new ImageViewTarget(holder.thumbnail),
                    null,
                    new PhotoImageListener(this, holder));

            if (selectionMode)
                holder.selectionMark.setSelected(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return vi;
    }

}
