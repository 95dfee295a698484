/*
 * Grid tap handler: it shows the quick-action menu anchored at the tapped cell and records the
 * tapped video as the selection that later menu actions read.
 */
package com.raltarix.videoeditor;

import android.view.View;
import android.widget.AdapterView;

final class Activity2ItemClickListener implements AdapterView.OnItemClickListener {

	Activity2ItemClickListener(VideoNoSoundActivity2 vnsa2) {
		activity = vnsa2;
	}

	private VideoNoSoundActivity2 activity;

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.quickAction.show(view);	
		activity.selectedItem = activity.adapter.getVideo(position);
	}
}
