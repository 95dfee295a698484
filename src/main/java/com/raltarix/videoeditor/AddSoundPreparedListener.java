/*
 * When the player finishes preparing, calls show(0) on the AddSound screen's mediaController.
 */
package com.raltarix.videoeditor;

import android.media.MediaPlayer;

final class AddSoundPreparedListener implements MediaPlayer.OnPreparedListener {

	AddSoundPreparedListener(AddSound as) {
		addSound = as;
	}
	
	private AddSound addSound;

	@Override
	public final void onPrepared(MediaPlayer mp) {
		addSound.mediaController.show(0);
	}
}
