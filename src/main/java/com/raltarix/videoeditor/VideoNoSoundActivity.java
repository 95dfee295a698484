/*
 * Lists the media-store videos stored under StoragePaths.rootDir in a grid with selection mode on,
 * and offers Play, Share and Delete through an action menu. onCreate sets up the image loader, the
 * VideoAdapter and the tap listener, starts a VideoLoaderThread with this activity, and builds the
 * menu handled by VideoMenuClickListener. loadVideoFiles filters the items and puts the newest
 * first. deleteFiles removes the media-store rows for the given paths, then drops selectedMedia
 * from mediaList and refreshes the adapter. The package-visible fields are shared with those
 * helper classes. Pressing back returns to HomeMenus and shows its interstitial when the click
 * count is a multiple of three.
 */
package com.raltarix.videoeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.raltarix.storage.StoragePaths;
import com.raltarix.video.VideoAdapter;
import com.pichica.videostar.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoNoSoundActivity extends Activity 
{
	private GridView galleryGrid;
	/**
	 * Items currently behind the grid; deleteFiles removes selectedMedia from it and then refills
	 * the adapter from it.
	 */
	List<SampleSizeCalculator> mediaList = new ArrayList<SampleSizeCalculator>();
	Handler handler;
	VideoAdapter adapter;
	net.londatiga.android.QuickAction actionMenu;
	private ImageLoader imageLoader;
	ImageView noMediaImage;
	/**
	 * Item last tapped in the grid, the one that deleteFiles removes from mediaList.
	 */
	SampleSizeCalculator selectedMedia;

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate( savedInstanceState );
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        setContentView( R.layout.list_mvs_activity );

        // image loader with a disk cache in the hidden .temp_tmp folder
        try
        {
        	// Uses the same hidden cache folder as the audio picker; any exception is caught and
        	// ignored, so the grid setup still runs.
        	String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp_tmp";
            (new File(externalPath)).mkdirs();
        	File cacheDir = StorageUtils.getOwnCacheDirectory( getBaseContext(), externalPath ); 
            // RGB_565 uses half the memory per pixel of ARGB_8888 for the decoded thumbnails.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
							.cacheImages( true )
							.imageScaleType( ImageScaleType.IN_SAMPLE_INT )
							.bitmapConfig( Bitmap.Config.RGB_565 )
							.build();
                
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getBaseContext())
 			.defaultDisplayImageOptions( options )
 			.diskCache( new UnlimitedDiskCache( cacheDir ) )
 			.memoryCache( new WeakMemoryCache() )
 			.build();
            
            imageLoader = ImageLoader.getInstance();
            imageLoader.init( config );
        }catch(Exception ex){}
        
        handler = new Handler();
        galleryGrid = (GridView) findViewById( R.id.gridGallery );
        galleryGrid.setFastScrollEnabled( true );
        adapter = new VideoAdapter( getApplicationContext(), imageLoader );
        PauseOnScrollListener listener = new PauseOnScrollListener( imageLoader, true, true );
        galleryGrid.setOnScrollListener( listener );
        galleryGrid.setOnItemClickListener( itemClickListener );
        
        adapter.enableSelectionMode( true );
        galleryGrid.setAdapter( adapter );
        noMediaImage = (ImageView) findViewById( R.id.imgNoMedia );
        
        // Started after the adapter is attached and noMediaImage is found, so both exist when the
        // thread receives this activity.
        new VideoLoaderThread( this ).start();
        
        Drawable playIcon = getResources().getDrawable(android.R.drawable.ic_menu_slideshow); 
        // The menu reports ids 1, 2 and 4 for Play, Share and Delete; Delete keeps the same id 4
        // as on the audio screen.
        net.londatiga.android.ActionItem play = new net.londatiga.android.ActionItem(1, "Play", playIcon);
        Drawable shareIcon = getResources().getDrawable(android.R.drawable.ic_menu_share); 
        net.londatiga.android.ActionItem share = new net.londatiga.android.ActionItem(2, "Share", shareIcon);
        Drawable deleteIcon = getResources().getDrawable(android.R.drawable.ic_menu_delete); 
        net.londatiga.android.ActionItem delete = new net.londatiga.android.ActionItem(4, "Delete", deleteIcon);

        actionMenu = new net.londatiga.android.QuickAction(this);
        actionMenu.addActionItem(play);
        actionMenu.addActionItem(share);
        actionMenu.addActionItem(delete);

        actionMenu.setOnActionItemClickListener(new VideoMenuClickListener( this ));	    
    }
    
    @Override
	public void onBackPressed()
    {
		// HomeMenus is started explicitly, so back leads there whatever screen lay below this one.
		Intent previousIntent = new Intent();
		previousIntent.setClass( VideoNoSoundActivity.this, HomeMenus.class ); 
		startActivity( previousIntent );

		// The ad shows when clickCount is a multiple of 3, such as 0, 3 or 6, but not 4.
		if( HomeMenus.clickCount % 3 == 0)
			HomeMenus.showInterstitialAd(VideoNoSoundActivity.this);

		// The default back handling then finishes this activity after HomeMenus has been started.
		super.onBackPressed();
    }
    
    /**
     * Initialized when the object is constructed, before onCreate, so the listener exists when
     * onCreate registers it on the grid.
     */
    private AdapterView.OnItemClickListener itemClickListener = new VideoItemClickListener(this);
    
    /**
     * Reads DATA and _ID of all external videos in ascending _ID order, keeps only the paths under
     * rootDir, and reverses the list so the highest id comes first. A null or empty cursor gives
     * an empty list. On an exception the trace is printed and the items collected so far are
     * returned.
     */
    final ArrayList<SampleSizeCalculator> loadVideoFiles() 
    {
		ArrayList<SampleSizeCalculator> videoList = new ArrayList<SampleSizeCalculator>();
		Uri allVideosUri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;  
		Cursor allVideosCursor = null;
	     
		try
		{
	        String[] videoColumns = { MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID };
	        String videoOrderBy = MediaStore.Video.Media._ID;
	         
	        allVideosCursor = getContentResolver().query(allVideosUri, videoColumns, null, null, videoOrderBy);
	         
	        if ( (allVideosCursor != null) && (allVideosCursor.getCount() > 0) ) 
	        {
	        	while( allVideosCursor.moveToNext() ) 
	        	{
	        		SampleSizeCalculator videoItem = new SampleSizeCalculator();
	        		videoItem.label = allVideosCursor.getString( allVideosCursor.getColumnIndex("_id") );
	        		videoItem.text = allVideosCursor.getString( allVideosCursor.getColumnIndex( MediaStore.Video.Media.DATA ) );
	        		
	        		// only videos stored in the app's own folder
	        		if( videoItem.text.contains( StoragePaths.rootDir ))
	        			videoList.add( videoItem );
	        	}
	        }
			
	    }catch (Exception e){ 
	    	e.printStackTrace();
	    }finally{
	    	// The close call has its own try block, so a null cursor left by a failed query cannot
	    	// throw out of finally.
	    	try{allVideosCursor.close();}catch(Exception e){}
	    }
		
		Collections.reverse( videoList );
		return videoList;
	}

    /**
     * Deletes each external video row whose DATA equals one of the given paths, one delete call
     * per matching _ID. A null or empty array returns before any query or list change. The list
     * update always removes selectedMedia, whatever paths are passed.
     */
    void deleteFiles(String[] filenames, Context context)
    {
		String col[] = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE };

		if (filenames == null || filenames.length == 0) 
			return;

		String where = "";
		// For paths {a, b} the selection becomes "_data=? OR _data=?", with a and b bound to the
		// placeholders in that order.
		for(int i=0, n=filenames.length; i<n; i++)
		{
			if (!where.equals("")) 
				where += " OR ";
			
			where += MediaStore.Video.Media.DATA + "=?";
		}

		Cursor c = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, col, where, filenames, null);
		// With no matching row the cursor is already past the end, so the loop deletes nothing.
		c.moveToFirst();

		while (!c.isAfterLast()) 
		{
			int id = c.getInt(c.getColumnIndex(MediaStore.Video.Media._ID));
			Uri delUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
			context.getContentResolver().delete(delUri, null, null);
			c.moveToNext();
		}

		c.close();
		mediaList.remove(selectedMedia); 
		// The adapter is cleared and refilled from mediaList and told to redraw before the
		// empty-state image is set from its new contents.
		adapter.clear();
		adapter.replaceItems(mediaList);
		adapter.notifyDataSetChanged();
		updateNoMediaVisibility();
    }

    /**
     * The dialog is not cancelable; OK goes to DeleteConfirmListener and Cancel to
     * DismissClickListener, each of which is given this activity.
     */
    void showDeleteDialog()
    {
    	new AlertDialog.Builder(this)
    		.setTitle(R.string.app_name)
    		.setMessage("Are you sure to delete file?")
    		.setPositiveButton("OK", new DeleteConfirmListener(this))
    		.setNeutralButton("Cancel", new DismissClickListener(this))
    		.setCancelable(false)
    		.show()
    		.show();
    }

    /**
     * Shows the empty-state image only when the adapter holds no items, as after the last video
     * has been deleted.
     */
    void updateNoMediaVisibility()
    {
    	if (adapter.isEmpty())
    		noMediaImage.setVisibility(View.VISIBLE);
    	else
    		noMediaImage.setVisibility(View.GONE);
    }
}
