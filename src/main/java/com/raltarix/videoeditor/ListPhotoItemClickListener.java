/*
 * On a photo row tap, shows the activity's QuickAction popup anchored to the tapped row and
 * records the adapter's photo at that position as selectedPhoto for the popup's actions.
 */
package com.raltarix.videoeditor;

import android.view.View;
import android.widget.AdapterView;

final class ListPhotoItemClickListener implements AdapterView.OnItemClickListener
{

    ListPhotoItemClickListener(ListPhotoActivity2 listPhotoActivity)
    {
        activity = listPhotoActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        activity.quickAction.show(view);
        // Must hold the tapped photo before a popup action reads selectedPhoto.
        activity.selectedPhoto = activity.photoAdapter.getPhoto(i);
    }

    private ListPhotoActivity2 activity;
}
