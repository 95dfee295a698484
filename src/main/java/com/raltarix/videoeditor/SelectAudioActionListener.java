package com.raltarix.videoeditor;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

final class SelectAudioActionListener implements net.londatiga.android.QuickAction.OnActionItemClickListener {
	private SelectAudioActivity activity;
	SelectAudioActionListener(SelectAudioActivity selectAudioActivity) {
		activity = selectAudioActivity;
	};
	
	@Override
	public final void onItemClick(net.londatiga.android.QuickAction source, int pos, int actionId) {
		// Action IDs match the quick-action items: 1 plays, 3 picks the sound for AddSound, 4
		// deletes.
		if (actionId == 1) {
			Intent soundIntent = new android.content.Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(activity.selectedMedia.text)));
			Uri data = Uri.fromFile(new File(activity.selectedMedia.text));
			// setDataAndType replaces the data set in the constructor, so the MIME type passed
			// here is the one used.
			soundIntent.setDataAndType(data, "audio/*");
			activity.startActivity(Intent.createChooser(soundIntent, "Open Audio"));
		} else if (actionId == 3) {
			// The chosen path goes through a static field, read after this activity finishes.
			AddSound.selectedSoundPath = activity.selectedMedia.text;
			activity.finish();
		} else if (actionId == 4) {
			activity.showDeleteDialog();
		}
	}
}
