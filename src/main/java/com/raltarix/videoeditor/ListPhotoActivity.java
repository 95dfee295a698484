/*
 * Shows the photos of the app's photo folder in a grid, with thumbnails loaded through the shared
 * ImageLoader, which onCreate sets up with a disk and a memory cache before the adapter gets it.
 * action asks to confirm a deletion, and deleteFile then drops the rows from the media store and
 * selectedPhoto from photoList before it refreshes the grid. The listeners and the loader thread
 * come from overridable factory methods, so ListPhotoActivity2 reuses this whole screen with its
 * own.
 */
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.image.loader.cache.disc.UnlimitedDiskCache;
import com.image.loader.cache.memory.WeakMemoryCache;
import com.image.loader.core.DisplayImageOptions;
import com.image.loader.core.ImageLoader;
import com.image.loader.core.ImageLoaderConfiguration;
import com.image.loader.core.listener.PauseOnScrollListener;
import com.image.loader.core.params.ImageScaleType;
import com.image.loader.util.SampleSizeCalculator;
import com.image.loader.util.StorageUtils;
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
	/**
	 * The items deleteFile removes selectedPhoto from before it hands the rest to the adapter.
	 */
	List photoList = new ArrayList();
	Handler handler;
	PhotoAdapter photoAdapter;
	QuickAction quickAction;
	ImageView noMediaImage;
	/**
	 * An item as loadMedia builds it: the media store id as label, the file path as text.
	 */
	SampleSizeCalculator selectedPhoto;
	private ImageLoader imageLoader;
	private AdView adView;

	/**
	 * The photos in StoragePaths.photosDir, newest first.
	 */
	final ArrayList getPhotoList() {
		// The trailing separator keeps out a sibling folder whose name merely begins with
		// photosDir: for a folder /x/Photos, /x/Photos2/a.jpg fails the startsWith test while
		// /x/Photos/a.jpg passes.
		return ListAllMovie.loadMedia(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StoragePaths.photosDir + File.separator);
	}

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
		// With nothing to match, no query runs.
		if (paths == null || paths.length == 0)
			return;
		String where = "";
		// There is one placeholder per path, so for two paths the selection reads _data=? OR
		// _data=?, and each ? is bound in order to the matching entry of paths.
		for (int i = 0; i < paths.length; i++) {
			if (!where.equals(""))
				where += " OR ";
			where += MediaStore.Images.Media.DATA + "=?";
		}
		String[] projection = { MediaStore.Images.Media._ID };
		Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, where, paths, null);
		while (c.moveToNext()) {
			long id = c.getLong(c.getColumnIndex(MediaStore.Images.Media._ID));
			// Rows are deleted one at a time by the content uri of their id; a path with no row
			// adds nothing.
			context.getContentResolver().delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), null, null);
		}
		c.close();
		// The changed list goes to the adapter again, and refreshGridView then shows the no-media
		// image if this was the last photo.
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
		// An interstitial shows only when HomeMenus.clickCount is a multiple of three, zero
		// included: counts 0, 3 and 6 show one, 1 and 2 do not.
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
			// A hidden folder on external storage holds the disk cache; getOwnCacheDirectory falls
			// back to the app's cache folder when this folder neither exists nor can be made.
			String storageExternal = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp_tmp";
			new File(storageExternal).mkdirs();
			File cacheDir = StorageUtils.getOwnCacheDirectory(getBaseContext(), storageExternal);
			// Loads cache their images and are sampled down to the view's size; RGB_565 takes two
			// bytes a pixel where ARGB_8888 takes four.
			DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheImages(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).build();
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getBaseContext()).defaultDisplayImageOptions(defaultOptions).diskCache(new UnlimitedDiskCache(cacheDir)).memoryCache(new WeakMemoryCache()).build();
			imageLoader = ImageLoader.getInstance();
			imageLoader.init(config);
		} catch (Exception e) {
		}
		handler = new Handler();
		gridView = (GridView) findViewById(R.id.gridGallery);
		gridView.setFastScrollEnabled(true);
		photoAdapter = new PhotoAdapter(getApplicationContext(), imageLoader);
		// Both flags are on, so loading pauses while a finger drags the grid and while it flings,
		// and resumes once the grid is idle.
		gridView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
		gridView.setOnItemClickListener(newItemClickListener());
		gridView.setAdapter(photoAdapter);
		noMediaImage = (ImageView) findViewById(R.id.imgNoMedia);
		// The loader thread posts the load back onto handler, so it runs on the UI thread.
		startLoading();
		// These ids are the actionId values the action listener switches on: 1 open, 2 share, 4 delete.
		quickAction = new QuickAction(this);
		quickAction.addActionItem(new net.londatiga.android.ActionItem(1, "Open", getResources().getDrawable(android.R.drawable.ic_menu_view)));
		quickAction.addActionItem(new net.londatiga.android.ActionItem(2, "Share", getResources().getDrawable(android.R.drawable.ic_menu_share)));
		quickAction.addActionItem(new net.londatiga.android.ActionItem(4, "Delete", getResources().getDrawable(android.R.drawable.ic_menu_delete)));
		quickAction.setOnActionItemClickListener(newActionListener());
		adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
	}
}
