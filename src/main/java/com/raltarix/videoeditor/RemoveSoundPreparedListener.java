/*
 * Shows RemoveSound's media controller as soon as its video is prepared; show(0) keeps it visible
 * with no timeout.
 */
package com.raltarix.videoeditor;

import android.media.MediaPlayer;

/**
 * The listener to show the media controller.
 */
final class RemoveSoundPreparedListener implements MediaPlayer.OnPreparedListener {
	private RemoveSound activity;

	RemoveSoundPreparedListener(RemoveSound activity) {
		this.activity = activity;
	}

	@Override
	public final void onPrepared(MediaPlayer player) {
		activity.mediaController.show(0);
	}

}
