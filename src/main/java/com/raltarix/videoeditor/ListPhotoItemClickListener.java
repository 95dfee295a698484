package com.raltarix.videoeditor;

import android.view.View;
import android.widget.AdapterView;

/**
 * On a tap, shows the quick-action popup anchored at the row and remembers which item it acts on.
 */
final class ListPhotoItemClickListener implements AdapterView.OnItemClickListener
{

    ListPhotoItemClickListener(ListPhotoActivity2 listPhotoActivity)
    {
        activity = listPhotoActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        activity.quickAction.b(view);
        // Must hold the tapped item before a popup action reads selectedItem.
        activity.selectedItem = activity.adapter.getItemAt(i);
    }

    private ListPhotoActivity2 activity;
}
