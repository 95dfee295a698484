// Stand-in for TouchGallery's file-path page adapter: one page a photo, decoded from its path.
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.List;

/**
 * A BaseAdapter of plain ImageViews, unlike the library's adapter, which is a ViewPager
 * PagerAdapter with zoomable pages.
 */
public class FilePagerAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> paths;

    public FilePagerAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView page = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        page.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.setImageBitmap(BitmapFactory.decodeFile(paths.get(position)));
        return page;
    }
}
