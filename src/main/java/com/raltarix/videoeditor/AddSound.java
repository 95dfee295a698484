/*
 * Plays the video at ExtractPhoto.videoPath and lets the user pick a sound to combine with it.
 * Select Sound pauses playback and opens SelectAudioActivity for a result. On return,
 * onActivityResult resumes playback and labels the static selectedSoundPath by its file name. Done
 * opens CombineNameDialog only when that path is non-empty.
 */
package com.raltarix.videoeditor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.raltarix.save.CombineNameDialog;
import com.pichica.videostar.R;

import java.io.File;

public class AddSound extends Activity
implements View.OnClickListener {
	/**
	 * Read on return from the picker and by the Done check; null or empty counts as no sound
	 * chosen.
	 */
	public static String selectedSoundPath;
	private VideoView videoView;
	private RelativeLayout doneButton;
	private RelativeLayout selectSoundButton;
	private TextView fileNameText;
	MediaController mediaController;

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Resumes playback paused by the Select Sound click; this runs for any request and result
		// code.
		videoView.start();
		try {
			// A null path makes the File constructor throw, and the catch leaves the label as it
			// was.
			File file = new File(AddSound.selectedSoundPath);
			fileNameText.setText(file.getName());
		} catch (Exception e) {
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Starts the menu first, then shows a loaded ad if there is one, and lets the default back
		// handling finish this screen.
		Intent intent = new Intent();
		intent.setClass(this, HomeMenus.class);
		this.startActivity(intent);
		HomeMenus.showInterstitialAd(this);
		super.onBackPressed();
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.btnDone:
			if (AddSound.selectedSoundPath != null && AddSound.selectedSoundPath.length() > 0) {
				CombineNameDialog combineNameDialog = new CombineNameDialog(this);
				combineNameDialog.show();
				break;
			}
			Toast.makeText(this.getApplicationContext(), "Please select Sound to combine with Video!", Toast.LENGTH_LONG).show();

			break;
		case R.id.btnSelectSound:
			videoView.pause();
			Intent openAudious = new Intent();
			openAudious.setClass(this, SelectAudioActivity.class);
			this.startActivityForResult(openAudious, 1000);

			break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_sound);
		mediaController = new MediaController(this);
		Uri uri = null;
		// A file URI is tried first, and the path is parsed as a URI string if that throws; if
		// both throw, a toast shows and finish is called.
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
		videoView.setOnPreparedListener(new AddSoundPreparedListener(this));
		videoView.setVideoURI(uri);
		videoView.requestFocus();
		videoView.start();
		doneButton = (RelativeLayout) findViewById(R.id.btnDone);
		selectSoundButton = (RelativeLayout) findViewById(R.id.btnSelectSound);
		fileNameText = (TextView) findViewById(R.id.tvFileName);
		doneButton.setOnClickListener(this);
		selectSoundButton.setOnClickListener(this);
	}
}
