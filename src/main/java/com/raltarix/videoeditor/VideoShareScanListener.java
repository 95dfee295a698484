/*
 * Sends a scanned video to a share chooser once the media scanner reports it.
 */
package com.raltarix.videoeditor;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Shares a video once the scanner has given its content URI.
 */
final class VideoShareScanListener implements MediaScannerConnection.OnScanCompletedListener {

	VideoShareScanListener(Activity activity, String title) {
		this.activity = activity;
		this.title = title;
	}

	private Activity activity;
	private String title;

	@Override
	public final void onScanCompleted(String path, Uri uri) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.setType("video/*");
		// title heads the chooser.
		activity.startActivity(Intent.createChooser(intent, title));
	}

}
