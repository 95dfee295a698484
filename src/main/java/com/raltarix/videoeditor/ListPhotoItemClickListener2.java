/*
 * On a grid tap, shows the quick-action menu anchored at the tapped view and records the tapped
 * photo as selected; ListPhotoActionListener then acts on that selection.
 */
package com.raltarix.videoeditor;

import android.view.View;
import android.widget.AdapterView;

final class ListPhotoItemClickListener2 implements AdapterView.OnItemClickListener {
    private ListPhotoActivity activity;

    ListPhotoItemClickListener2(ListPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.quickAction.show(view);
        activity.selectedPhoto = activity.photoAdapter.getPhoto(position);
    }

}
