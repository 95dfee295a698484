package com.raltarix.videoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.image.loader.core.ImageLoader;
import com.image.loader.util.SampleSizeCalculator;
import com.raltarix.videolist.VideoListAdapter;
import com.pichica.videostar.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists every video of the device; a tap opens the tool chosen in the home menu on that video.
 */
public class ListAllMovie extends Activity {
	private GridView gridView;
	Handler handler;
	VideoListAdapter movieAdapter;
	ImageView noMediaImage;
	private AdView adView;

	/**
	 * The media store's files of a collection whose path starts with folder, as items with the path
	 * as text and the id as label, newest id first; a failed query gives an empty list.
	 */
	static ArrayList loadMedia(Context context, Uri collection, String folder) {
		ArrayList items = new ArrayList();
		Cursor cursor = null;
		try {
			String[] projection = { MediaStore.MediaColumns.DATA, MediaStore.MediaColumns._ID };
			// Sorted by ascending id; the reverse below puts the newest id first.
			cursor = context.getContentResolver().query(collection, projection, null, null, MediaStore.MediaColumns._ID);
			// A null cursor throws here, and the catch returns an empty list.
			while (cursor.moveToNext()) {
				SampleSizeCalculator item = new SampleSizeCalculator();
				item.label = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
				item.text = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
				// A row with a null path throws, ending the scan with the rows read so far.
				if (item.text.startsWith(folder))
					items.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				cursor.close();
			} catch (Exception e) {
				// cursor is null when the query threw
			}
		}
		Collections.reverse(items);
		return items;
	}

	/**
	 * Every video of the device, newest first.
	 */
	final ArrayList getMovieList() {
		// An empty prefix keeps every video.
		return loadMedia(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "");
	}

	/**
	 * Shows the placeholder image only while the adapter holds no items.
	 */
	void refreshGridView() {
		noMediaImage.setVisibility(movieAdapter.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.setClass(this, HomeMenus.class);
		startActivity(intent);
		// HomeMenus is started before this screen is finished by the default back handling.
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.list_mvs_activity);
		handler = new Handler();
		gridView = (GridView) findViewById(R.id.gridGallery);
		gridView.setFastScrollEnabled(true);
		// Until some screen calls init, this loader uses plain defaults without caching.
		movieAdapter = new VideoListAdapter(getApplicationContext(), ImageLoader.getInstance());
		gridView.setOnItemClickListener(new ListAllMovieItemClickListener(this));
		gridView.setAdapter(movieAdapter);
		noMediaImage = (ImageView) findViewById(R.id.imgNoMedia);
		// The loader thread posts the load back onto handler, so it runs on the UI thread.
		new ListAllMovieLoaderThread(this).start();
		adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
	}
}
