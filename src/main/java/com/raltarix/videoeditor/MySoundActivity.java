/*
 * Lists the audio files that the media store records under StoragePaths.audiosDir in a grid, and
 * shows an image instead when the grid is empty. onCreate configures the shared ImageLoader, binds
 * an AudioAdapter to the grid, starts a SoundLooperThread and builds a QuickAction menu with Play,
 * Share and Delete items handled by SoundActionListener. loadSounds reads the media store.
 * deleteFiles removes media store rows by path and then rebuilds the adapter from the sounds list,
 * dropping selectedSound. The helpers are static and take the activity as a parameter, so the
 * separate listener classes can call them.
 */
package com.raltarix.videoeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.image.loader.cache.disc.UnlimitedDiskCache;
import com.image.loader.cache.memory.WeakMemoryCache;
import com.image.loader.core.DisplayImageOptions;
import com.image.loader.core.ImageLoader;
import com.image.loader.core.ImageLoaderConfiguration;
import com.image.loader.core.listener.PauseOnScrollListener;
import com.image.loader.core.params.ImageScaleType;
import com.image.loader.util.SampleSizeCalculator;
import com.image.loader.util.StorageUtils;
import com.raltarix.audio.AudioAdapter;
import com.raltarix.storage.StoragePaths;
import com.pichica.videostar.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MySoundActivity extends Activity {
	/**
	 * The entries behind the grid. deleteFiles removes selectedSound from this list and refills
	 * the adapter from what remains.
	 */
	List sounds = new ArrayList();
	private GridView gridView;
	ImageView noMediaImage;
	/**
	 * The entry the user is acting on. deleteFiles removes exactly this object from sounds,
	 * whatever paths it was given.
	 */
	SampleSizeCalculator selectedSound;
	AudioAdapter adapter;
	Handler handler;
	private ImageLoader imageLoader;
	net.londatiga.android.QuickAction quickAction;
	/**
	 * Built when the activity is constructed, before onCreate, so the listener holds this activity
	 * before any view exists.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new SoundItemClickListener(MySoundActivity.this);
	/**
	 * Queries all external audio rows in ascending _ID order and keeps those whose path contains
	 * audiosDir. It then reverses them so the newest ID comes first: kept IDs 3, 7 and 12 come
	 * back as 12, 7, 3. If an exception is thrown, it is printed and the rows gathered so far are
	 * still reversed and returned.
	 */
	final ArrayList loadSounds() {
		ArrayList lst = new ArrayList();
		Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		Cursor cur = null;
		try {
			String[] proj = { MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID };
			cur = getContentResolver().query(uri, proj, null, null, MediaStore.Audio.Media._ID);
			if (cur != null) {
				if (cur.getCount() > 0) {
					while (cur.moveToNext()) {
						SampleSizeCalculator sni = new SampleSizeCalculator();
						// The _ID string goes into label and the file path into text; text is the
						// value the folder filter tests.
						String label = cur.getString(cur.getColumnIndex(MediaStore.Audio.Media._ID));
						sni.label = label;
						String data = cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.DATA));
						sni.text = data;
						// This is a substring test, so a path is kept wherever audiosDir appears
						// in it, not only as its prefix.
						if (sni.text.contains(StoragePaths.audiosDir)) {
							lst.add(sni);
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				cur.close();
			} catch (Exception e) {
				// cursor may be null
			}
		}
		Collections.reverse(lst);
		return lst;
	}

	// Removes the given files from the media store and refreshes the list.
	static void deleteFiles(MySoundActivity activity, String[] paths, Context context) {
		String[] proj = { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.MediaColumns.TITLE };
		// Null or empty input returns at once, leaving both the media store and the list
		// unchanged.
		if ( paths == null || paths.length == 0 ) {
			return;
		}
		// Builds one DATA=? placeholder per path, joined with OR. Two paths give "DATA=? OR
		// DATA=?", so each path binds to its own argument.
		String where = "";
		for ( int i=0; i<paths.length; i++ ) {
			if ( !where.equals("") ) {
				where += " OR ";
			}
			where += MediaStore.Audio.Media.DATA + "=?";
		}
		Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		Cursor c = context.getContentResolver().query(uri, proj, where, paths, null);
		// Each matching row is deleted through the content URI built from its _ID. A path with no
		// row simply matches nothing.
		c.moveToFirst();
		while ( !c.isAfterLast() ) {
			long id = c.getInt(c.getColumnIndex(MediaStore.Audio.Media._ID));
			Uri contentUri = ContentUris.withAppendedId( MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
			context.getContentResolver().delete(contentUri, null, null);
			c.moveToNext();
		}
		c.close();
		// Only selectedSound leaves the in-memory list. The adapter is then cleared and refilled
		// from the remaining list, and the empty-state image is updated.
		activity.sounds.remove(activity.selectedSound);
		activity.adapter.clear();
		activity.adapter.replaceItems(activity.sounds);
		activity.adapter.notifyDataSetChanged();
		updateNoMediaView(activity);
	}

	/**
	 * The dialog cannot be cancelled, so the user has to press OK or Cancel. Both button listeners
	 * receive this activity.
	 */
	static void showDeleteDialog(MySoundActivity activity) {
		new AlertDialog.Builder(activity).setTitle(R.string.app_name)
				.setMessage("Are you sure to delete file?").setPositiveButton("OK", new SoundConfirmListener(activity))
				.setNeutralButton("Cancel", new SoundDismissListener(activity)).setCancelable(false).show().show();
	}

	/**
	 * The no-media image is visible only when the adapter holds no items; deleteFiles calls this
	 * after each refill.
	 */
	static void updateNoMediaView(MySoundActivity activity) {
		if (activity.adapter.isEmpty()) {
			activity.noMediaImage.setVisibility(View.VISIBLE);
		} else {
			activity.noMediaImage.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.setClass(MySoundActivity.this, HomeMenus.class);
		startActivity(intent);
		if (HomeMenus.clickCount%3==0)
			HomeMenus.showInterstitialAd(MySoundActivity.this);
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, because window features cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.list_my_sound_activity);
		// Initialises the process-wide ImageLoader with an unlimited disk cache in a hidden folder
		// on external storage, RGB_565 bitmaps and a weak memory cache. Any exception here is
		// ignored and onCreate carries on.
		try {
			File cacheDir;
			String storageExternal = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp_tmp";
			
			// Creates the folder before getOwnCacheDirectory is given its path; the result of
			// mkdirs is not checked.
			new File(storageExternal).mkdirs();
			cacheDir = StorageUtils.getOwnCacheDirectory(getBaseContext(), storageExternal);
			DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheImages(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).build();
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getBaseContext()).defaultDisplayImageOptions(defaultOptions).diskCache(new UnlimitedDiskCache(cacheDir)).memoryCache(new WeakMemoryCache()).build();
			imageLoader = ImageLoader.getInstance();
			imageLoader.init(config);
		}
		catch(Exception e) {};
		
		handler = new Handler();
		gridView = (GridView) findViewById(R.id.gridGallery);
		gridView.setFastScrollEnabled(true);
		adapter = new AudioAdapter(getApplicationContext(), imageLoader);

		// The two true flags pause image loading while the grid scrolls and while it flings.
		PauseOnScrollListener listener = new PauseOnScrollListener(imageLoader, true, true);
		gridView.setOnScrollListener(listener);

		gridView.setOnItemClickListener(itemClickListener);
		gridView.setAdapter(adapter);
		
		noMediaImage = (ImageView) findViewById(R.id.imgNoMedia);
		// handler was created earlier in onCreate on the main thread, so it already exists when
		// this thread starts.
		SoundLooperThread thread = new SoundLooperThread(this);
		thread.start();
		
		// 1, 2 and 4 are the action ids that the menu's click listener receives to tell the items
		// apart.
		net.londatiga.android.ActionItem sound_play = new net.londatiga.android.ActionItem(1, "Play", getResources().getDrawable(android.R.drawable.ic_menu_slideshow));
		net.londatiga.android.ActionItem sound_share = new net.londatiga.android.ActionItem(2, "Share", getResources().getDrawable(android.R.drawable.ic_menu_share));
		net.londatiga.android.ActionItem sound_delete = new net.londatiga.android.ActionItem(4, "Delete", getResources().getDrawable(android.R.drawable.ic_menu_delete));
		
		quickAction = new net.londatiga.android.QuickAction(MySoundActivity.this);

		quickAction.addActionItem(sound_play);
		quickAction.addActionItem(sound_share);
		quickAction.addActionItem(sound_delete);
		
		quickAction.setOnActionItemClickListener(new SoundActionListener(MySoundActivity.this));

	}
}
