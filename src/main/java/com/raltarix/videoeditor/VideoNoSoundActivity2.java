/*
 * Grid screen that lists media-store videos whose paths lie under the app's storage root and
 * offers play, share and delete actions. onCreate sets up the image loader, the grid, the adapter
 * and a quick-action menu, then starts Activity2LoaderThread. That thread posts
 * Activity2LoaderTask to the handler, and the task calls loadVideos and fills the adapter. A tap
 * stores the chosen video in selectedItem and shows the menu. The menu's delete action opens
 * showDeleteDialog, whose OK button calls deleteVideoFiles. The posted task uses handler, adapter
 * and noMediaImage, and onCreate creates all three before starting the thread.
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.raltarix.storage.StoragePaths;
import com.raltarix.video.VideoAdapter;
import com.pichica.videostar.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoNoSoundActivity2 extends Activity{
	private GridView gridView;
	
	/**
	 * Videos currently shown in the grid; the loader task replaces this list and deleteVideoFiles
	 * shrinks it.
	 */
	List videoList = new ArrayList();
	/**
	 * Video picked by the last grid tap; loadVideos sets its text to the file path and its label
	 * to the media-store id.
	 */
	SampleSizeCalculator selectedItem;
	/**
	 * Popup menu shown on each tap; onCreate builds it with ids 1, 2 and 4.
	 */
	net.londatiga.android.QuickAction quickAction;
			
	/**
	 * Created in onCreate on the UI thread, so runnables posted by the loader thread run there.
	 */
	Handler handler;
	
	VideoAdapter adapter;
	private ImageLoader imageLoader;
	
	/**
	 * updateNoMediaImage shows this view when the adapter is empty and hides it otherwise.
	 */
	ImageView noMediaImage;
	
	/*PUBLIC ADS VAR*/
	private AdView adView;
	private AdRequest adRequest;
	
	/**
	 * Queries the media store for each video's path and id, ordered by id. It keeps only the paths
	 * that contain StoragePaths.rootDir and returns them highest id first. A query error is
	 * printed, and the method still returns whatever it collected before the error, possibly an
	 * empty list.
	 */
	final ArrayList loadVideos() {
	    try {
	        ArrayList tempList = new ArrayList();
	        Uri video = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
	        Cursor cursor = null;
	        try {
	                String[] projection = {MediaStore.Video.Media.DATA,
	                                                             MediaStore.Video.Media._ID};
	                // The sort order _ID is ascending, so after the reverse below the highest id
	                // comes first: ids 5, 9 and 12 come back as 12, 9, 5.
	                cursor = getContentResolver().query(video,projection,
	                                                              null,null,MediaStore.Video.Media._ID);
	                 if (cursor != null) {
	                        if (cursor.getCount() > 0) {
	                            while (cursor.moveToNext()) {
	                            	SampleSizeCalculator sz = new SampleSizeCalculator();
	                            	sz.label = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
	                            	sz.text = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
	                            	// This is a substring test, so a path that holds rootDir
	                            	// anywhere, not only as its prefix, is kept.
	                            	if(sz.text.contains(StoragePaths.rootDir))
	                            		tempList.add(sz);
	                            }
	                        }
	                }
	        } catch (Exception e) {
	        	e.printStackTrace();
	        } finally {
	        // Closing happens quietly; if the query threw before cursor was assigned, cursor is
	        // still null and the empty catch absorbs the resulting exception.
	        try {
	        	cursor.close();
	        } catch (Exception e) {
	        }
	        }
	        Collections.reverse(tempList);
	        return tempList;
	} catch (Throwable e) {
		throw e;
	}
	}
	
	/**
	 * Deletes from the media store every row whose DATA equals one of the given paths, then drops
	 * selectedItem from videoList and rebuilds the adapter from it. Null or empty input returns
	 * before any change.
	 */
	static void deleteVideoFiles(VideoNoSoundActivity2 activity, String[] arrPath, Context context) {
        if(arrPath == null || arrPath.length == 0) {
        	return;
        }
        final String[] projection = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE};
        
        String selection = "";
        // Adds one placeholder per path, joined with OR. For two paths the selection is DATA=? OR
        // DATA=?, and the paths are bound to the placeholders in order.
        for (int i = 0; i < arrPath.length; i++) {
            if (!selection.equals("")) {
                selection = selection + " OR ";
            }
            selection = selection + MediaStore.Video.Media.DATA + "=?";
        }
         
        Uri uris = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Selection arguments bind by position, so the placeholder count must equal
        // arrPath.length, which the loop above guarantees.
        Cursor cur = context.getContentResolver().query(uris, projection, selection, arrPath, null);
        cur.moveToFirst();
        int id;
        while (cur.isAfterLast() == false) {
        	id = cur.getInt(cur.getColumnIndex(MediaStore.Video.Media._ID));
            // Each row is deleted through a content URI built from its id, not by its path.
            Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
            context.getContentResolver().delete(uri, null, null);
            cur.moveToNext();
        }
		 
		cur.close();
		// Only selectedItem is removed from the list, whatever paths were passed; the shown caller
		// passes that item's own path.
		activity.videoList.remove(activity.selectedItem);
		
		// The adapter is cleared before it is refilled from the updated list, and then the grid is
		// told to redraw.
		activity.adapter.clear();
		activity.adapter.replaceItems(activity.videoList);
		activity.adapter.notifyDataSetChanged();
		updateNoMediaImage(activity);
	}
	
	/**
	 * Non-cancelable confirm dialog: OK deletes the selected video and Cancel only dismisses it.
	 * The back key does not close it.
	 */
	static void showDeleteDialog(VideoNoSoundActivity2 activity) {
 	    new AlertDialog.Builder(activity)
		.setTitle(R.string.app_name)
		.setMessage("Are you sure to delete file?")
		.setPositiveButton("OK", new Activity2DeleteListener(activity))
		.setNeutralButton("Cancel", new Activity2DismissListener(activity))
		.setCancelable(false)
		.show()
		.show();
	}
	
	/**
	 * Keeps the empty-state image in step with the adapter; call it after any change to the
	 * adapter's items.
	 */
	static void updateNoMediaImage(VideoNoSoundActivity2 activity) {
		if(activity.adapter.isEmpty())
			activity.noMediaImage.setVisibility(View.VISIBLE);
		else
			activity.noMediaImage.setVisibility(View.GONE);
	}
	
	/**
	 * Starts HomeMenus before the default back handling finishes this screen.
	 */
	@Override
	public void onBackPressed() {
		Intent i = new Intent();
		i.setClass(this, HomeMenus.class);
		startActivity(i);
		super.onBackPressed();
	}
	
	
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.list_mvs_activity);

		// Setup failures here are swallowed; if one happens before the assignment, imageLoader
		// stays null for the adapter and the scroll listener below.
		try {
			// Thumbnails are cached in a hidden folder at the external storage root, and the
			// folder is created first so the cache directory exists.
			String path =
					Environment.getExternalStorageDirectory().getAbsolutePath() + 
					"/.temp_tmp";
		    (new File (path)).mkdirs();
		    File cacheDir = StorageUtils.getOwnCacheDirectory(getBaseContext(), path);
			// With RGB_565 each decoded thumbnail uses two bytes per pixel, and in-sample scaling
			// shrinks it while decoding.
			DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheImages(true)
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(
				      Bitmap.Config.RGB_565)
					  .build();
		    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getBaseContext())
			         .defaultDisplayImageOptions(defaultOptions)
			         .diskCache(new UnlimitedDiskCache(cacheDir))
			         .memoryCache(new WeakMemoryCache())
			         .build();
	
			imageLoader = ImageLoader.getInstance(); // Initialize ImageLoader with
											// configuration
			imageLoader.init(config);
			} catch (Exception e) {
			}
		
		handler = new Handler();
		
		gridView = (GridView)this.findViewById(R.id.gridGallery);
		gridView.setFastScrollEnabled(true);	
		
		adapter = new VideoAdapter(getApplicationContext(), imageLoader);
		
		PauseOnScrollListener listener = new PauseOnScrollListener(imageLoader, true,true);
		
		gridView.setOnScrollListener(listener);		
		
		// itemClickListener is a field initializer, so it is already set when onCreate runs.
		gridView.setOnItemClickListener(itemClickListener);
		adapter.enableSelectionMode(true);
		gridView.setAdapter(adapter);	
		
		noMediaImage = (ImageView)this.findViewById(R.id.imgNoMedia);
		
		new Activity2LoaderThread(this).start();
		
		// These ids must match the branches in Activity2MenuClickListener: 1 plays, 2 shares and 4
		// deletes.
		net.londatiga.android.ActionItem playItem = new net.londatiga.android.ActionItem(1, "Play", getResources().getDrawable(android.R.drawable.ic_menu_slideshow));
		net.londatiga.android.ActionItem shareItem = new net.londatiga.android.ActionItem(2, "Share", getResources().getDrawable(android.R.drawable.ic_menu_share));
		net.londatiga.android.ActionItem deleteItem = new net.londatiga.android.ActionItem(4, "Delete", getResources().getDrawable(android.R.drawable.ic_menu_delete));	
		
		
		 	
		quickAction = new net.londatiga.android.QuickAction(this);
		
		quickAction.addActionItem(playItem);	
		quickAction.addActionItem(shareItem);	
		quickAction.addActionItem(deleteItem);	
		
		//setup the action item click listener
		quickAction.setOnActionItemClickListener(new Activity2MenuClickListener(this));		
		
		// The banner ad request is built and loaded once for each onCreate.
		adView = (AdView)findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}
	
	/**
	 * Holds this activity so the listener can set selectedItem and show quickAction.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new Activity2ItemClickListener(this);
}
