/*
 * Grid tap handler for the first list screen: it opens the action menu at the tapped cell and
 * remembers that cell's video for the menu actions.
 */
package com.raltarix.videoeditor;

import android.view.View;
import android.widget.AdapterView;

final class VideoItemClickListener implements AdapterView.OnItemClickListener {

	VideoItemClickListener(VideoNoSoundActivity vnsa) {
		activity = vnsa;
	}

	private VideoNoSoundActivity activity;

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.actionMenu.show(view);	
		activity.selectedMedia = activity.adapter.getVideo(position);
	}

}
