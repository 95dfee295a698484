// Stand-in for the device's media scanner, which Robolectric only records: adds each existing file
// to the media store stand-in (video, audio or image by its extension) unless it is there already,
// then answers the listener with the path and the file's content Uri (null for a file that is not
// there), later on the UI thread, as the real scanner does.
package com.raltarix.host;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

@Implements(MediaScannerConnection.class)
public class MediaScannerShadow {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            final MediaScannerConnection.OnScanCompletedListener callback) {
        for (final String path : paths) {
            final Uri uri = new File(path).isFile() ? add(context, path) : null;
            if (callback != null)
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onScanCompleted(path, uri);
                    }
                });
        }
    }

    private static Uri add(Context context, String path) {
        String name = path.toLowerCase();
        Uri collection = name.endsWith(".mp4") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : name.endsWith(".mp3") || name.endsWith(".wav") ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                : name.endsWith(".png") || name.endsWith(".jpg") ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : null;
        if (collection == null)
            return null;
        Cursor cursor = context.getContentResolver().query(collection, new String[] { "_id" }, "_data=?",
                new String[] { path }, null);
        try {
            if (cursor.moveToFirst())
                return ContentUris.withAppendedId(collection, cursor.getLong(0));
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put("_data", path);
        return context.getContentResolver().insert(collection, values);
    }
}
