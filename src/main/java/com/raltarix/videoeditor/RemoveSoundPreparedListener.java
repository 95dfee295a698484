package com.raltarix.videoeditor;

import android.media.MediaPlayer;

/**
 * The listener to show the media controller.
 */
final class RemoveSoundPreparedListener implements MediaPlayer.OnPreparedListener {
	private RemoveSound sound;

	RemoveSoundPreparedListener(RemoveSound sound) {
		this.sound = sound;
	}

	@Override
	public final void onPrepared(android.media.MediaPlayer player) {
		// A timeout of 0 keeps the controls showing until hidden explicitly.
		sound.mediaController.show(0);
	}

}
