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

import com.a.a.b.a_2;
import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.image.loader.core.ImageLoader;
import com.image.loader.util.SampleSizeCalculator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.raltarix.audio.AudioAdapter;
import com.raltarix.storage.StoragePaths;
import com.pichica.videostar.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MySoundActivity2 extends Activity {
	List sounds = new ArrayList();
	private GridView gridView;
	ImageView noMediaImage;
	SampleSizeCalculator selectedSound;
	AudioAdapter adapter;
	Handler handler;
	private ImageLoader imageLoader;
	net.londatiga.android.QuickAction quickAction;
	private AdapterView.OnItemClickListener itemClickListener = new Sound2ItemClickListener(MySoundActivity2.this);
	/**
	 * Queries the external audio store and keeps only entries whose file path contains
	 * StoragePaths.audiosDir; a failed query yields an empty list.
	 */
	final ArrayList loadSounds() {
		ArrayList lst = new ArrayList();
		Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		Cursor cur = null;
		try {
			String[] proj = { MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID };
			// Rows come sorted by _ID ascending, so the reverse below puts the highest IDs first.
			cur = getContentResolver().query(uri, proj, null, null, MediaStore.Audio.Media._ID);
			if (cur != null) {
				if (cur.getCount() > 0) {
					while (cur.moveToNext()) {
						SampleSizeCalculator sni = new SampleSizeCalculator();
						String label = cur.getString(cur.getColumnIndex(MediaStore.Audio.Media._ID));
						sni.label = label;
						String data = cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.DATA));
						sni.text = data;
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
				// Closing runs even when the query threw; a null cursor lands in the catch below.
				cur.close();
			} catch (Exception e) {
				// cursor may be null
			}
		}
		// Reversing the ascending _ID order lists the most recently added sounds first.
		Collections.reverse(lst);
		return lst;
	}

	// Removes the given files from the media store and refreshes the list.
	static void deleteFiles(MySoundActivity2 activity, String[] paths, Context context) {
		String[] proj = { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.MediaColumns.TITLE };
		if ( paths == null || paths.length == 0 ) {
			return;
		}
		// Builds one "DATA=?" term per path joined by OR, so the selection has exactly as many
		// placeholders as paths.
		String where = "";
		for ( int i=0; i<paths.length; i++ ) {
			if ( !where.equals("") ) {
				where += " OR ";
			}
			where += MediaStore.Audio.Media.DATA + "=?";
		}
		Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		Cursor c = context.getContentResolver().query(uri, proj, where, paths, null);
		// Assumes the query returned a cursor; an empty result skips the loop because isAfterLast
		// is already true.
		c.moveToFirst();
		while ( !c.isAfterLast() ) {
			long id = c.getInt(c.getColumnIndex(MediaStore.Audio.Media._ID));
			Uri contentUri = ContentUris.withAppendedId( MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
			context.getContentResolver().delete(contentUri, null, null);
			c.moveToNext();
		}
		c.close();
		// Only selectedSound leaves the in-memory list, whatever paths were passed in.
		activity.sounds.remove(activity.selectedSound);
		activity.adapter.clear();
		activity.adapter.replaceItems(activity.sounds);
		activity.adapter.notifyDataSetChanged();
		updateNoMediaView(activity);
	}

	static void showDeleteDialog(MySoundActivity2 activity) {
		new AlertDialog.Builder(activity).setTitle(R.string.app_name)
				.setMessage("Are you sure to delete file?").setPositiveButton("OK", new Sound2DeleteConfirmListener(activity))
				.setNeutralButton("Cancel", new Sound2DeleteCancelListener(activity)).setCancelable(false).show().show();
	}

	/**
	 * Call after the adapter's items change so the empty-state image matches its contents.
	 */
	static void updateNoMediaView(MySoundActivity2 activity) {
		if (activity.adapter.isEmpty()) {
			activity.noMediaImage.setVisibility(View.VISIBLE);
		} else {
			activity.noMediaImage.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Unlike MySoundActivity, going back here never shows an interstitial.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.setClass(MySoundActivity2.this, HomeMenus.class);
		startActivity(intent);
		super.onBackPressed();
	}
	private AdView adView;
	private AdRequest adRequest;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.list_my_sound_activity_second);
		try {
			File cacheDir;
			String storageExternal = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp_tmp";
			
			new File(storageExternal).mkdirs();
			cacheDir = a_2.a(getBaseContext(), storageExternal);
			d_2 defaultOptions = new e_2().a(true).a(com.a.a.b.a.e.d).a(Bitmap.Config.RGB_565).a();
			com.a.a.b.g config = new com.a.a.b.h(getBaseContext()).a(defaultOptions).a(new com.a.a.a.a.a.c(cacheDir)).a(new com.a.a.a.b.a.c()).a();
			imageLoader = ImageLoader.a();
			imageLoader.a(config);
		}
		catch(Exception e) {};
		
		handler = new Handler();
		gridView = (GridView) findViewById(R.id.gridGallery);
		gridView.setFastScrollEnabled(true);
		adapter = new AudioAdapter(getApplicationContext(), imageLoader);

		com.a.a.b.a.h listener = new com.a.a.b.a.h(imageLoader, true, true);
		gridView.setOnScrollListener(listener);

		gridView.setOnItemClickListener(itemClickListener);
		gridView.setAdapter(adapter);
		
		noMediaImage = (ImageView) findViewById(R.id.imgNoMedia);
		
		// Loading runs through the handler made on the main thread above, so handler must exist
		// before the thread starts.
		Sound2LooperThread thread = new Sound2LooperThread(this);
		thread.start();
		
		// Action IDs 1, 2 and 4 are the values the action listener dispatches on.
		net.londatiga.android.a sound_play = new net.londatiga.android.a(1, "Play", getResources().getDrawable(android.R.drawable.ic_menu_slideshow));
		net.londatiga.android.a sound_share = new net.londatiga.android.a(2, "Share", getResources().getDrawable(android.R.drawable.ic_menu_share));
		net.londatiga.android.a sound_delete = new net.londatiga.android.a(4, "Delete", getResources().getDrawable(android.R.drawable.ic_menu_delete));
		
		quickAction = new net.londatiga.android.QuickAction(MySoundActivity2.this);

		quickAction.a(sound_play);
		quickAction.a(sound_share);
		quickAction.a(sound_delete);
		
		quickAction.a(new Sound2ActionListener(MySoundActivity2.this));
		
		// The layout must contain an AdView with id adView, or this throws.
		adView = (AdView) findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
}
