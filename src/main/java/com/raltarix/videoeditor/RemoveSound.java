/*
 * Plays the video at ExtractPhoto.videoPath with a media controller, and opens a VideoNameDialog
 * when the remove-sound button is tapped. RemoveSoundPreparedListener shows the controller once
 * the video is prepared. Pressing back returns to HomeMenus and shows an interstitial every time.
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

import com.raltarix.save.VideoNameDialog;
import com.pichica.videostar.R;

import java.io.File;

public class RemoveSound extends Activity  implements View.OnClickListener{

	private VideoView videoView;
    
	
	private RelativeLayout buttonLayout;
	
	MediaController mediaController;
	@Override
	public void onBackPressed() {       
		
		Intent intent = new Intent();
		intent.setClass(RemoveSound.this, HomeMenus.class);
		startActivity(intent);
		
		// No clickCount condition here, so the ad appears on each back press.
		HomeMenus.showInterstitialAd(RemoveSound.this);

		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		
		// Only the remove-sound button is handled; any other view id is ignored.
		switch (view.getId()) {
		case R.id.btnRemoveSound:
			VideoNameDialog dialog = new VideoNameDialog(RemoveSound.this);
			dialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remove_sound);
		
		mediaController = new MediaController(RemoveSound.this);
		
		Uri videoURI;
		// Tries the path as a local file first and falls back to parsing it as a URI string. If
		// both throw, a toast appears and finish is requested, but onCreate continues with a null
		// URI.
		try {
			videoURI = Uri.fromFile(new File(ExtractPhoto.videoPath));
		} catch (Exception e1) {
			try {
				videoURI = Uri.parse(ExtractPhoto.videoPath);
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "File error! Please select another file", Toast.LENGTH_LONG).show();
				finish();
				videoURI = null;
			}
		}
		
		videoView = (VideoView) findViewById(R.id.videoView1);
		videoView.setMediaController(mediaController);
		videoView.setOnPreparedListener(new RemoveSoundPreparedListener(RemoveSound.this));
		videoView.setVideoURI(videoURI);
		videoView.requestFocus();
		videoView.start();
		
		// The remove-sound button is a RelativeLayout, and onClick matches it by this id.
		buttonLayout = (RelativeLayout) findViewById(R.id.btnRemoveSound);
		buttonLayout.setOnClickListener(RemoveSound.this);
	}

}
