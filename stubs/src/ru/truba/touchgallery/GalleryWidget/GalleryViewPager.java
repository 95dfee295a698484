// Stand-in for TouchGallery's photo pager: a Gallery that shows one page at a time and swipes
// between them.
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

public class GalleryViewPager extends Gallery {

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The limit is ignored in this stub; a ViewPager keeps that many pages on each side.
     */
    public void setOffscreenPageLimit(int limit) {
        // a Gallery keeps the pages around it by itself
    }

    public void setCurrentItem(int item) {
        setSelection(item);
    }
}
