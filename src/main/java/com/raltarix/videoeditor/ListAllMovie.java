package com.raltarix.videoeditor;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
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
	 * Every video in the media store, newest id first; a failed query gives an empty list.
	 */
	final ArrayList getMovieList() {
		ArrayList movies = new ArrayList();
		Cursor cursor = null;
		try {
			String[] projection = { MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID };
			cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
					MediaStore.Video.Media._ID);
			while (cursor.moveToNext()) {
				SampleSizeCalculator movie = new SampleSizeCalculator();
				movie.label = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
				movie.text = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
				movies.add(movie);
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
		Collections.reverse(movies);
		return movies;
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
		movieAdapter = new VideoListAdapter(getApplicationContext(), ImageLoader.a());
		gridView.setOnItemClickListener(new ListAllMovieItemClickListener(this));
		gridView.setAdapter(movieAdapter);
		noMediaImage = (ImageView) findViewById(R.id.imgNoMedia);
		// The loader thread posts the load back onto handler, so it runs on the UI thread.
		new ListAllMovieLoaderThread(this).start();
		adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
	}
}
