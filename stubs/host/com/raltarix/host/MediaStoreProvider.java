// Stand-in for the device's media provider (MediaStore.AUTHORITY), which Robolectric lacks: one
// SQLite table each for video, audio and images, answering the app's queries (projection,
// selection with ? arguments, sort order), inserts, and deletes by id Uri, which also delete the
// file, as Android's provider does.
package com.raltarix.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Only _id, _data and title columns exist here, so a projection or selection naming any other
 * MediaStore column fails, unlike Android's provider.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final List<String> TABLES = Arrays.asList("video", "audio", "images");
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase database) {
                for (String table : TABLES)
                    database.execSQL("CREATE TABLE " + table
                            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, title TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    /** content://media/external/{video|audio|images}/media[/id] */
    private static String table(Uri uri) {
        String table = uri.getPathSegments().get(1);
        if (!TABLES.contains(table))
            throw new IllegalArgumentException("Unknown media uri " + uri);
        return table;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        if (!row.containsKey("title"))
            row.put("title", new File(row.getAsString("_data")).getName());
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, row));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only the id in the Uri is used and selection is ignored; Android's provider also deletes
        // the rows that a selection matches on a collection Uri.
        String[] id = { String.valueOf(ContentUris.parseId(uri)) };
        Cursor cursor = db.query(table(uri), new String[] { "_data" }, "_id=?", id, null, null, null);
        while (cursor.moveToNext())
            new File(cursor.getString(0)).delete();
        cursor.close();
        return db.delete(table(uri), "_id=?", id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
