/*
 * Tests the photo lists on real bitmaps. ListPhotoActivity, reached through menu button F6, shows
 * the PNGs of the photos folder, newest first; ListPhotoActivity2 is the list opened after Extract
 * Photo. thumbnail waits for the image loader to put a photo in a row, and colour reads the
 * photo's centre pixel. act is the row-action helper shared with the sound and video tests: it
 * taps a row, picks the named action and returns the intent the app started.
 */
package com.raltarix.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.pichica.videostar.R;
import com.raltarix.storage.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoListTest {

    /** The thumbnail of a row, once the image loader has put the 64x48 photo there in place of the launcher icon. */
    static Bitmap thumbnail(GridView grid, int row) throws InterruptedException {
        // Waits for the row to exist and for its image to be 64 wide, the width of the test
        // photos, because the row shows another bitmap first.
        Screens.waitFor(() -> grid.getChildCount() > row && shown(grid, row).getWidth() == 64);
        return shown(grid, row);
    }

    static Bitmap shown(GridView grid, int row) {
        // Assumes the row's imgQueue view holds a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) grid.getChildAt(row).findViewById(R.id.imgQueue)).getDrawable()).getBitmap();
    }

    static String colour(Bitmap bitmap) {
        // Reads the centre pixel, whatever the bitmap's size.
        return Media.colour(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    /** Taps the row and then the action, and returns what it asked the system to open. */
    static Intent act(Activity list, int row, String action) throws Exception {
        Screens.tapRow(list, row);
        Screens.choose(action);
        // The next activity start recorded for the application; callers read the wrapped intent
        // from EXTRA_INTENT.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void myPhotosShowsThePhotosNewestFirstWithOpenShareAndDelete() throws Exception {
        Activity menu = Robolectric.buildActivity(HomeMenus.class).setup().get();
        File red = Media.photo(new File(StoragePaths.photosDir, "photo_1.png"), "red");
        File blue = Media.photo(new File(StoragePaths.photosDir, "photo_2.png"), "blue");
        // A scanned photo in the root folder, outside the photos folder, which must not be listed.
        Media.photo(new File(StoragePaths.rootDir, "elsewhere.png"), "green");
        Screens.tap(menu, R.id.btnF6);
        ListPhotoActivity photos = (ListPhotoActivity) Screens.next();
        GridView grid = photos.findViewById(R.id.gridGallery);
        // blue (photo_2.png) was made later and is expected in row 0.
        assertEquals("blue", colour(thumbnail(grid, 0)));
        assertEquals("red", colour(thumbnail(grid, 1)));
        assertEquals(2, grid.getCount());

        // Open on row 1 points at the red file.
        Intent open = act(photos, 1, "Open").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(red), open.getData());
        Intent share = act(photos, 0, "Share").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(blue), share.getParcelableExtra(Intent.EXTRA_STREAM));

        act(photos, 0, "Delete");
        Screens.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
        // Neutral cancels, so both rows stay.
        assertEquals(2, grid.getCount());
        act(photos, 0, "Delete");
        Screens.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // Confirming removes the row at once and deletes only the blue file.
        assertEquals(1, grid.getCount());
        assertFalse(blue.exists());
        assertTrue(red.exists());
        // Three photos were scanned, so the delete must also drop blue's media store row.
        try (Cursor rows = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(2, rows.getCount()); // red and the one elsewhere
        }
    }

    @Test
    public void afterExtractPhotoTheSecondListDeletesTheTappedPhotoAndShowsTheEmptyImage() throws Exception {
        // Built only to create the storage folders.
        Robolectric.buildActivity(HomeMenus.class).setup();
        File photo = Media.photo(new File(StoragePaths.photosDir, "photo_3.png"), "green");
        ListPhotoActivity2 photos = Robolectric.buildActivity(ListPhotoActivity2.class).setup().get();
        GridView grid = photos.findViewById(R.id.gridGallery);
        assertEquals("green", colour(thumbnail(grid, 0)));
        act(photos, 0, "Delete");
        Screens.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(photo.exists());
        // The emptied grid shows the no-media image.
        assertEquals(0, grid.getCount());
        assertEquals(View.VISIBLE, photos.findViewById(R.id.imgNoMedia).getVisibility());
    }
}
