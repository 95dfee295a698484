/*
 * Main menu whose seven buttons each store an index from 0 to 6 in the static selectedMenu, open a
 * screen and finish the menu. F1 to F4 all open ListAllMovie and differ only in that index. F5, F6
 * and F7 open VideoNoSoundActivity, ListPhotoActivity and MySoundActivity and also increment
 * clickCount. Static helpers hold one interstitial ad shared by every screen that calls
 * showInterstitialAd.
 */
package com.raltarix.videoeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.raltarix.storage.StoragePaths;
import com.pichica.videostar.R;

import java.io.File;

public class HomeMenus extends Activity
implements View.OnClickListener {
	/**
	 * Shared across activities and replaced on every load, so only the latest request can be
	 * shown.
	 */
	private static InterstitialAd interstitialAd;
	private static AdRequest adRequest;
	/**
	 * Starts at 1 and is incremented only by the F5, F6 and F7 clicks.
	 */
	public static int clickCount = 1;

	public static void loadInterstitialAd(final Context context) {
		// Builds a fresh ad object on each call, using the unit id from resources, and starts
		// loading it; the previous object is dropped.
		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(context.getResources().getString(R.string.idAdmobInterstitial));
		adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(HomeMenus.adRequest);
	}

	public static void showInterstitialAd(final Context context) {
		// Shows the ad only once it has finished loading, then always starts a new load for the
		// next call; a missing or unloaded ad is skipped without notice.
		if (HomeMenus.interstitialAd != null && HomeMenus.interstitialAd.isLoaded()) {
			HomeMenus.interstitialAd.show();
		}
		HomeMenus.loadInterstitialAd(context);
	}

	public static int selectedMenu;
	private RelativeLayout buttonF1;
	private RelativeLayout buttonF2;
	private RelativeLayout buttonF3;
	private RelativeLayout buttonF4;
	private RelativeLayout buttonF6;
	private RelativeLayout buttonF5;
	private RelativeLayout buttonF7;

	@Override
	public void onBackPressed() {
		// Rate, Cancel and Yes go to separate listeners; setCancelable(false) means only a button
		// closes the dialog.
		new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage("Are you sure to close?")
		.setPositiveButton("Rate", new RateListener(this))
		.setNeutralButton("Cancel", new HomeMenusDismissListener(this))
		.setNegativeButton("Yes", new HomeMenusExitListener(this))
		.setCancelable(false).show().show();
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent();
		switch (v.getId()) {
		default:
			break;
		case R.id.btnF1:
			HomeMenus.selectedMenu = 0;
			intent.setClass(this.getApplicationContext(), ListAllMovie.class);
			this.startActivity(intent);
			this.finish();
			break;
		case R.id.btnF2:
			HomeMenus.selectedMenu = 1;
			intent.setClass(this.getApplicationContext(), ListAllMovie.class);
			this.startActivity(intent);
			this.finish();
			break;
		case R.id.btnF3:
			HomeMenus.selectedMenu = 2;
			intent.setClass(this.getApplicationContext(), ListAllMovie.class);
			this.startActivity(intent);
			this.finish();
			break;
		case R.id.btnF4:
			HomeMenus.selectedMenu = 3;
			intent.setClass(this.getApplicationContext(), ListAllMovie.class);
			this.startActivity(intent);
			this.finish();
			break;
		case R.id.btnF5:
			HomeMenus.clickCount++;
			HomeMenus.selectedMenu = 4;
			intent.setClass(this.getApplicationContext(), VideoNoSoundActivity.class);
			this.startActivity(intent);
			this.finish();
			break;
		case R.id.btnF6:
			HomeMenus.clickCount++;
			HomeMenus.selectedMenu = 5;
			intent.setClass(this.getApplicationContext(), ListPhotoActivity.class);
			this.startActivity(intent);
			this.finish();
			break;
		case R.id.btnF7:
			HomeMenus.clickCount++;
			HomeMenus.selectedMenu = 6;
			intent.setClass(this.getApplicationContext(), MySoundActivity.class);
			this.startActivity(intent);
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
		// With no external storage, a toast shows and no click listeners are attached, so the menu
		// buttons do nothing.
		if (!StoragePaths.isExternalStorageMounted()) {
			Toast.makeText(this.getApplicationContext(), "Please check SDCard!", Toast.LENGTH_LONG).show();
		} else {
			// mkdir creates one level and returns false, without throwing, when the folder exists
			// or its parent is missing; rootDir is created first.
			new File(StoragePaths.rootDir).mkdir();
			new File(StoragePaths.tempDir).mkdir();
			new File(StoragePaths.photosDir).mkdir();
			new File(StoragePaths.audiosDir).mkdir();
			buttonF1 = (RelativeLayout) findViewById(R.id.btnF1);
			buttonF2 = (RelativeLayout) findViewById(R.id.btnF2);
			buttonF3 = (RelativeLayout) findViewById(R.id.btnF3);
			buttonF4 = (RelativeLayout) findViewById(R.id.btnF4);
			buttonF6 = (RelativeLayout) findViewById(R.id.btnF6);
			buttonF5 = (RelativeLayout) findViewById(R.id.btnF5);
			buttonF7 = (RelativeLayout) findViewById(R.id.btnF7);
			buttonF1.setOnClickListener(this);
			buttonF2.setOnClickListener(this);
			buttonF3.setOnClickListener(this);
			buttonF4.setOnClickListener(this);
			buttonF6.setOnClickListener(this);
			buttonF5.setOnClickListener(this);
			buttonF7.setOnClickListener(this);
		}
	}
}
