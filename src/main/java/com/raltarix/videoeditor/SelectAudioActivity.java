/*
 * Builds an audio picker screen. onCreate configures the shared image loader, wires the grid to an
 * AudioListAdapter and a tap listener, starts a SelectAudioLooperThread with this activity, and
 * builds the three-item action menu. loadAudioFiles turns the external audio table into items that
 * hold the row id in label and the file path in text, highest id first. The package-visible fields
 * mediaList, adapter, actionMenu, selectedMedia and noMediaImage are state shared with the
 * listener classes, which read and change them directly. showDeleteDialog and
 * updateNoMediaVisibility are the methods those listeners call back.
 */
package com.raltarix.videoeditor;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.raltarix.audiolist.AudioListAdapter;
import com.pichica.videostar.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists audio files from the media store in a grid; tapping one opens a Play/Select/Delete action menu
 * for that file.
 */
public class SelectAudioActivity extends Activity 
{
	private GridView galleryGrid;
	/**
	 * Items currently behind the grid; ConfirmDeleteListener removes the deleted item here and
	 * hands the list back to the adapter.
	 */
	List<SampleSizeCalculator> mediaList = new ArrayList<SampleSizeCalculator>();
	Handler handler;
	AudioListAdapter adapter;
	net.londatiga.android.QuickAction actionMenu;
	private ImageLoader imageLoader;
	ImageView noMediaImage;
	/**
	 * Item last tapped in the grid, set by SelectAudioItemListener and used by the delete
	 * confirmation.
	 */
	SampleSizeCalculator selectedMedia;

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate( savedInstanceState );
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        setContentView(R.layout.select_sound_activity);

        // image loader with a disk cache in the hidden .temp_tmp folder
        try
        {
        	// The cache folder is created before StorageUtils is asked for it. Any exception in
        	// this block is caught and ignored, so the grid setup below still runs.
        	String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp_tmp";
			(new File(externalPath)).mkdirs();
	    	File cacheDir = StorageUtils.getOwnCacheDirectory(getBaseContext(), externalPath); 
			// RGB_565 stores two bytes per pixel against four for ARGB_8888, which halves the
			// memory used by each decoded thumbnail.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
							.cacheImages(true)
							.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
							.bitmapConfig(Bitmap.Config.RGB_565)
							.build();
			
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getBaseContext())
		 			.defaultDisplayImageOptions(options)
		 			.diskCache(new UnlimitedDiskCache(cacheDir))
		 			.memoryCache(new WeakMemoryCache())
		 			.build();
			
			imageLoader = ImageLoader.getInstance();
			imageLoader.init(config);
        }catch(Exception ex){}
        
        handler = new Handler();
        galleryGrid = (GridView) findViewById(R.id.gridGallery);
        galleryGrid.setFastScrollEnabled(true);
        adapter = new AudioListAdapter(getApplicationContext(), imageLoader);
		PauseOnScrollListener listener = new PauseOnScrollListener(imageLoader, true, true);
		galleryGrid.setOnScrollListener(listener);
		galleryGrid.setOnItemClickListener(itemClickListener);
		
		galleryGrid.setAdapter(adapter);
		noMediaImage = (ImageView)findViewById(R.id.imgNoMedia);
		
		// Started only after the adapter is attached and noMediaImage is found, so both already
		// exist when the thread receives this activity.
		new SelectAudioLooperThread(this).start();
		
		net.londatiga.android.ActionItem play = new net.londatiga.android.ActionItem(1, "Play", getResources().getDrawable(android.R.drawable.ic_menu_slideshow));
		Drawable selectIcon = getResources().getDrawable(android.R.drawable.ic_input_get);
	    // Action ids 1, 3 and 4 are what the menu click listener receives to tell Play, Select and Delete apart.
	    net.londatiga.android.ActionItem select = new net.londatiga.android.ActionItem(3, "Select", selectIcon);
	    Drawable deleteIcon = getResources().getDrawable(android.R.drawable.ic_menu_delete);
	    net.londatiga.android.ActionItem delete = new net.londatiga.android.ActionItem(4, "Delete", deleteIcon);

	    // The menu listener gets this activity, which gives it access to selectedMedia and
	    // showDeleteDialog.
	    actionMenu = new net.londatiga.android.QuickAction(this);
	    actionMenu.addActionItem(play);
	    actionMenu.addActionItem(select);
	    actionMenu.addActionItem(delete);

	    actionMenu.setOnActionItemClickListener(new SelectAudioActionListener(this));
    }
    
    /**
     * Field initializers run when the object is constructed, before onCreate, so this listener
     * already exists when onCreate registers it on the grid.
     */
    private AdapterView.OnItemClickListener itemClickListener = new SelectAudioItemListener(this);
    
    /**
     * Queries DATA and _ID of all external audio in ascending _ID order, then reverses the list,
     * so ids 3, 7 and 12 come out as 12, 7 and 3. A null or empty cursor gives an empty list. On
     * an exception the stack trace is printed and the items read so far are returned.
     */
    final ArrayList<SampleSizeCalculator> loadAudioFiles() 
    {
		ArrayList<SampleSizeCalculator> audioList = new ArrayList<SampleSizeCalculator>();
		Uri allAudiosUri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;  
		Cursor allAudiosCursor = null;
	     
		try
		{
			String[] audioColumns = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID};
			String audioOrderBy = MediaStore.Audio.Media._ID;
			allAudiosCursor = getContentResolver().query(allAudiosUri, audioColumns, null, null, audioOrderBy);
	         
	        if ((allAudiosCursor != null) && (allAudiosCursor.getCount() > 0)) 
	        {
	        	while (allAudiosCursor.moveToNext()) 
	        	{
	        		SampleSizeCalculator  audio = new SampleSizeCalculator();
	        		// The literal names "_id" and "_data" are the values of the _ID and DATA
	        		// constants used in the projection.
	        		audio.label = allAudiosCursor.getString(allAudiosCursor.getColumnIndex("_id"));
	        		audio.text = allAudiosCursor.getString(allAudiosCursor.getColumnIndex("_data"));
	        		audioList.add(audio);
	        	}
	        }
			
	    }catch (Exception e){ 
	    	e.printStackTrace();
	    }finally{
	    	// The close call has its own try block, so a null cursor left by a failed query cannot
	    	// throw out of finally.
	    	try{allAudiosCursor.close();}catch(Exception e){}
	    }
		
		Collections.reverse(audioList);
		return audioList;
	}

    /**
     * The dialog is not cancelable, so it closes only through OK, which deletes via
     * ConfirmDeleteListener, or through Cancel.
     */
    void showDeleteDialog()
    {
    	new AlertDialog.Builder(this)
    		.setTitle(R.string.app_name)
    		.setMessage("Are you sure to delete file?")
    		.setPositiveButton("OK", new ConfirmDeleteListener(this))
    		.setNeutralButton("Cancel", new CancelDeleteListener(this))
    		.setCancelable(false)
    		.show()
    		.show();
    }

    /**
     * Shows the empty-state image only when the adapter holds no items; ConfirmDeleteListener
     * calls this after each delete.
     */
    void updateNoMediaVisibility()
    {
    	if (adapter.isEmpty())
    		noMediaImage.setVisibility(View.VISIBLE);
    	else
    		noMediaImage.setVisibility(View.GONE);
    }
}
