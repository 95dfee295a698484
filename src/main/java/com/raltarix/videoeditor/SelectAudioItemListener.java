/*
 * Grid tap handler: it shows the action menu anchored to the tapped cell and stores the tapped
 * audio item as the activity's selectedMedia for the menu actions to use.
 */
package com.raltarix.videoeditor;

import android.view.View;
import android.widget.AdapterView;

final class SelectAudioItemListener implements AdapterView.OnItemClickListener
{
	private SelectAudioActivity activity;

	SelectAudioItemListener(SelectAudioActivity a)
	{
		activity = a;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int position, long id) 
	{
		activity.actionMenu.show(v);
		activity.selectedMedia = activity.adapter.getAudio(position);
	}
};
