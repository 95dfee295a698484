/*
 * Backs a video list whose items are SampleSizeCalculator records: text holds the file path, shown
 * by its name, and label holds the id used for the thumbnail lookup. Rows are recycled through a
 * ViewHolder kept in the view's tag. Each bind starts a ThumbnailTask that fills the image later.
 */
package com.raltarix.videolist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.core.ImageLoader;
import com.image.loader.util.SampleSizeCalculator;

import java.io.File;
import java.util.ArrayList;

public final class VideoListAdapter extends BaseAdapter
{

    /**
     * The ImageLoader argument is not kept; only the context is stored, for inflating rows and for
     * thumbnail lookups.
     */
    public VideoListAdapter(Context context, ImageLoader imageLoadingListener)
    {
        items = new ArrayList();
        selectMode = false;
        inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        this.context = context;
    }

    public final SampleSizeCalculator getVideo(int i)
    {
        // Casts the raw list entry; an index outside 0 to getCount()-1 throws.
        return (SampleSizeCalculator)items.get(i);
    }

    public final void setItems(ArrayList arraylist)
    {
        try
        {
            // Copies the entries into this adapter's own list. A null argument makes addAll throw
            // after the clear, which leaves the list empty, and the change is still announced.
            items.clear();
            items.addAll(arraylist);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public final void setSelectMode(boolean flag)
    {
        selectMode = false;
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return getVideo(i);
    }

    @Override
    public final long getItemId(int i)
    {
        // The id is just the position, so ids shift when the items are replaced.
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        try
        {
            ViewHolder viewholder;
            // A recycled row reuses its holder, so the select mark's visibility, set only at
            // inflation, is not updated here.
            if(view != null)
            {
                viewholder = (ViewHolder)view.getTag();
            }
            else
            {
                view = inflater.inflate(com.pichica.videostar.R.layout.video_item, null);
                viewholder = new ViewHolder(this);
                viewholder.thumbnailView = (ImageView)view.findViewById(com.pichica.videostar.R.id.imgQueue);
                viewholder.nameView = (TextView)view.findViewById(com.pichica.videostar.R.id.fileNanme);
                viewholder.selectedView = (ImageView)view.findViewById(com.pichica.videostar.R.id.imgQueueMultiSelected);
                if(selectMode)
                    viewholder.selectedView.setVisibility(View.VISIBLE);
                else
                    viewholder.selectedView.setVisibility(View.GONE);
                view.setTag(viewholder);
            }
            // Tagging the view with its position before building the task lets a late thumbnail be
            // dropped. For example, a row view reused from position 3 to position 10 now carries
            // tag 10, so the result for 3 is ignored.
            viewholder.thumbnailView.setTag(Integer.valueOf(i));
            SampleSizeCalculator item = (SampleSizeCalculator)items.get(i);
            File file = new File(item.text);
            viewholder.nameView.setText(file.getName());
            ThumbnailTask thumbnailtask = new ThumbnailTask(this, viewholder.thumbnailView, item.label);
            thumbnailtask.execute();
            if(selectMode)
            {
                ImageView imageview = viewholder.selectedView;
                items.get(i);
                imageview.setSelected(false);
            }
        }
        catch(Exception exception)
        {
            // Errors are printed, and the view is returned in whatever state it reached.
            exception.printStackTrace();
        }
        return view;
    }

    private ArrayList items;
    private LayoutInflater inflater;
    private boolean selectMode;
    Context context;
}
