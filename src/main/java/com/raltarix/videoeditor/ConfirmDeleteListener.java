/*
 * Handles the OK button of the delete dialog. It looks up the external audio rows whose file path
 * equals the activity's selectedMedia path and deletes each one by its content URI. It then
 * removes that item from the activity's mediaList, refills the adapter and updates the empty-list
 * image. It depends on selectedMedia having been set by a grid tap before the dialog opened.
 */
package com.raltarix.videoeditor;

import android.content.Context;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener
{
	private SelectAudioActivity activity;

	ConfirmDeleteListener(SelectAudioActivity a)
	{
		activity = a;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id)
	{
		String[] filenames = new String[]{activity.selectedMedia.text};
		Context context = activity.getApplicationContext();
		String col[] = { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE };

		if (filenames == null || filenames.length == 0) 
			return;

		String where = "";
		// Builds one DATA=? clause per path, joined with OR; with the single path used here, the
		// selection is just DATA=?.
		for(int i=0, n=filenames.length; i<n; i++)
		{
			if (!where.equals("")) 
				where += " OR ";
			
			where += MediaStore.Audio.Media.DATA + "=?";
		}

		Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, col, where, filenames, null);
		c.moveToFirst();

		while (!c.isAfterLast()) 
		{
			int id1 = c.getInt(c.getColumnIndex(MediaStore.Audio.Media._ID));
			Uri delUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id1);
			context.getContentResolver().delete(delUri, null, null);
			c.moveToNext();
		}

		c.close();
		activity.mediaList.remove(activity.selectedMedia); 
		activity.adapter.clear();
		activity.adapter.replaceItems(activity.mediaList);
		activity.adapter.notifyDataSetChanged();
		activity.updateNoMediaVisibility();
	}
};
