/*
 * Plays the video at ExtractPhoto.videoPath with media controls and offers one action, Extract,
 * which opens AudioNameDialog with no check made here. Back starts HomeMenus, shows an
 * interstitial ad when one is loaded, and then lets the default back handling finish this screen.
 */
package com.raltarix.videoeditor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.raltarix.save.AudioNameDialog;
import com.pichica.videostar.R;

import java.io.File;

public class ExtractMp3 extends Activity implements View.OnClickListener {
	private VideoView videoView;
	private RelativeLayout extractButton;
	MediaController mediaController;

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.setClass(this, HomeMenus.class);
		this.startActivity(intent);
		HomeMenus.showInterstitialAd(this);
		super.onBackPressed();
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.btnExtract:
			AudioNameDialog audioNameDialog = new AudioNameDialog(this);
			audioNameDialog.show();
			break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.extract_mp3);
		mediaController = new MediaController(this);
		Uri uri = null;
		// A file URI is tried first; if building it throws, the path is parsed as a URI string,
		// and if that throws too a toast shows and finish is called.
		try {
			uri = Uri.fromFile(new File(ExtractPhoto.videoPath));
		} catch (Exception e) {
			try {
				uri = Uri.parse(ExtractPhoto.videoPath);
			} catch (Exception e2) {
				Toast.makeText(this.getApplicationContext(), "File error! Please select another file", Toast.LENGTH_LONG).show();
				this.finish();
			}
		}
		videoView = (VideoView) findViewById(R.id.videoView1);
		videoView.setMediaController(mediaController);
		// Prepared events go to ExtractMp3PreparedListener, which is attached before the URI is
		// set.
		videoView.setOnPreparedListener(new ExtractMp3PreparedListener(this));
		videoView.setVideoURI(uri);
		videoView.requestFocus();
		videoView.start();
		extractButton = (RelativeLayout) findViewById(R.id.btnExtract);
		extractButton.setOnClickListener(this);
	}
}
