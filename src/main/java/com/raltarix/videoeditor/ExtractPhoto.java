/*
 * Plays the video whose path is kept in the static videoPath, which AddSound and ExtractMp3 also
 * read, and lets the user grab photos from it. Extract runs an ExtractPhotoTask. Done moves on to
 * ListPhotoActivity2 and finishes this screen only when the photos list holds at least one entry;
 * otherwise it shows a hint. A Timer fires PositionTimerTask each second from creation until
 * onDestroy cancels it.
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

import com.pichica.videostar.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;

public class ExtractPhoto extends Activity
implements View.OnClickListener {
	/**
	 * Must be set before this screen, AddSound or ExtractMp3 opens; a null value makes both URI
	 * attempts in onCreate throw.
	 */
	public static String videoPath;
	RelativeLayout doneButton;
	VideoView videoView;
	String currentPhotoPath;
	int counter;
	private RelativeLayout extractButton;
	GalleryViewPager galleryPager;
	ru.truba.touchgallery.GalleryWidget.FilePagerAdapter galleryAdapter;
	MediaController mediaController;
	FfmpegWrapper ffmpeg;
	/**
	 * Raw list checked by the Done button; a null or empty list keeps the user on this screen.
	 */
	List photos = new ArrayList();
	private Timer timer;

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
			// A new task is made on each click, since an AsyncTask instance can be executed only
			// once.
			ExtractPhotoTask extractPhotoTask = new ExtractPhotoTask(this);
			extractPhotoTask.execute();
			break;
		case R.id.btnDone:
			if (photos != null && photos.size() > 0) {
				Intent intent = new Intent();
				intent.setClass(this, ListPhotoActivity2.class);
				this.startActivity(intent);
				this.finish();
				HomeMenus.showInterstitialAd(this);
			} else {
				Toast.makeText(this.getApplicationContext(), "Please press button on Video to take Photo", Toast.LENGTH_LONG).show();
			}
			break;

		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.extract_photo);
		extractButton = (RelativeLayout) findViewById(R.id.btnExtract);
		doneButton = (RelativeLayout) findViewById(R.id.btnDone);
		extractButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		mediaController = new MediaController(this);
		Uri uri = null;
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
		videoView.setOnPreparedListener(new ExtractPhotoPreparedListener(this));
		videoView.setVideoURI(uri);
		videoView.requestFocus();
		videoView.start();
		// Runs a position task every second from onCreate; onDestroy cancels the timer.
		timer = new Timer();
		timer.scheduleAtFixedRate(new PositionTimerTask(this), 0, 1000);
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
}
