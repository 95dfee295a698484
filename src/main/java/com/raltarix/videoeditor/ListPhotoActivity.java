package com.raltarix.videoeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.image.loader.core.ImageLoader;
import com.image.loader.util.SampleSizeCalculator;
import com.raltarix.photo.PhotoAdapter;
import com.raltarix.storage.StoragePaths;
import com.pichica.videostar.R;

import net.londatiga.android.QuickAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the photos in the app's photo folder as thumbnails, with Open, Share and Delete actions.
 */
public class ListPhotoActivity extends Activity {
	private GridView gridView;
	List photoList = new ArrayList();
	Handler handler;
	PhotoAdapter photoAdapter;
	QuickAction quickAction;
	ImageView noMediaImage;
	SampleSizeCalculator selectedPhoto;
	private ImageLoader imageLoader;
	private AdView adView;

	/**
	 * The photos in StoragePaths.photosDir, newest first.
	 */
	final ArrayList getPhotoList() {
		return ListAllMovie.loadMedia(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StoragePaths.photosDir + File.separator);
	}

	/**
	 * Shows the placeholder image only while the adapter holds no items.
	 */
	void refreshGridView() {
		noMediaImage.setVisibility(photoAdapter.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Asks to confirm the deletion of selectedPhoto.
	 */
	void action() {
		new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage("Are you sure to delete file?")
				.setPositiveButton("OK", new ListPhotoDeleteListener(this))
				.setNeutralButton("Cancel", new ListPhotoDismissListener2(this)).setCancelable(false).show();
	}

	/**
	 * Deletes the media store rows of the given paths, one "_data=?" term each joined by OR, then
	 * drops selectedPhoto from the list.
	 */
	void deleteFile(String[] paths, Context context) {
		if (paths == null || paths.length == 0)
			return;
		String where = "";
		for (int i = 0; i < paths.length; i++) {
			if (!where.equals(""))
				where += " OR ";
			where += MediaStore.Images.Media.DATA + "=?";
		}
		String[] projection = { MediaStore.Images.Media._ID };
		Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, where, paths, null);
		while (c.moveToNext()) {
			long id = c.getLong(c.getColumnIndex(MediaStore.Images.Media._ID));
			context.getContentResolver().delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), null, null);
		}
		c.close();
		photoList.remove(selectedPhoto);
		photoAdapter.replaceItems(photoList);
		refreshGridView();
	}

	// The listeners and the loader of this screen; ListPhotoActivity2 puts its own in their place.

	AdapterView.OnItemClickListener newItemClickListener() {
		return new ListPhotoItemClickListener2(this);
	}

	QuickAction.OnActionItemClickListener newActionListener() {
		return new ListPhotoActionListener(this);
	}

	void startLoading() {
		new ListPhotoLoaderThread(this).start();
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.setClass(this, HomeMenus.class);
		startActivity(intent);
		if (HomeMenus.clickCount % 3 == 0)
			HomeMenus.showInterstitialAd(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.list_mvs_activity);
		try {
			String storageExternal = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp_tmp";
			new File(storageExternal).mkdirs();
			File cacheDir = a_2.a(getBaseContext(), storageExternal);
			d_2 defaultOptions = new e_2().a(true).a(com.a.a.b.a.e.d).a(Bitmap.Config.RGB_565).a();
			com.a.a.b.g config = new com.a.a.b.h(getBaseContext()).a(defaultOptions).a(new com.a.a.a.a.a.c(cacheDir)).a(new com.a.a.a.b.a.c()).a();
			imageLoader = ImageLoader.a();
			imageLoader.a(config);
		} catch (Exception e) {
		}
		handler = new Handler();
		gridView = (GridView) findViewById(R.id.gridGallery);
		gridView.setFastScrollEnabled(true);
		photoAdapter = new PhotoAdapter(getApplicationContext(), imageLoader);
		gridView.setOnScrollListener(new com.a.a.b.a.h(imageLoader, true, true));
		gridView.setOnItemClickListener(newItemClickListener());
		gridView.setAdapter(photoAdapter);
		noMediaImage = (ImageView) findViewById(R.id.imgNoMedia);
		// The loader thread posts the load back onto handler, so it runs on the UI thread.
		startLoading();
		// These ids are the actionId values the action listener switches on: 1 open, 2 share, 4 delete.
		quickAction = new QuickAction(this);
		quickAction.a(new net.londatiga.android.a(1, "Open", getResources().getDrawable(android.R.drawable.ic_menu_view)));
		quickAction.a(new net.londatiga.android.a(2, "Share", getResources().getDrawable(android.R.drawable.ic_menu_share)));
		quickAction.a(new net.londatiga.android.a(4, "Delete", getResources().getDrawable(android.R.drawable.ic_menu_delete)));
		quickAction.a(newActionListener());
		adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
	}
}
