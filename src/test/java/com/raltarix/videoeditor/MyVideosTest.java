/*
 * Tests the video lists. VideoNoSoundActivity, reached through menu button F5, shows the videos
 * saved in the root folder, newest first; VideoNoSoundActivity2 is the list opened after a save.
 * Play and Delete go through PhotoListTest.act. Share is driven step by step so its intent can be
 * read through Screens.nextIntent. rows counts a media store collection and is shared with
 * MySoundsTest; it shows whether removing a file also removes its store row.
 */
package com.raltarix.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.pichica.videostar.R;
import com.raltarix.storage.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyVideosTest {

    /**
     * Counts every row in the collection with no filter; try-with-resources closes the cursor.
     */
    static int rows(Uri collection) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(collection, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void myVideosListsTheSavedVideosNewestFirstWithPlayShareAndDelete() throws Exception {
        Activity menu = Robolectric.buildActivity(HomeMenus.class).setup().get();
        File older = Media.video(new File(StoragePaths.rootDir, "vi_older.mp4"));
        File newer = Media.video(new File(StoragePaths.rootDir, "vi_newer.mp4"));
        // A scanned video outside the root folder, which the list must leave out.
        Media.video(Media.device("DCIM/camera.mp4"));
        Screens.tap(menu, R.id.btnF5);
        Activity myVideos = Screens.next();
        GridView grid = myVideos.findViewById(R.id.gridGallery);
        // Only the two vi_ videos in the root folder are listed.
        Screens.waitFor(() -> grid.getChildCount() == 2);
        assertEquals("vi_newer.mp4\n", Screens.texts(grid.getChildAt(0)));
        assertEquals("vi_older.mp4\n", Screens.texts(grid.getChildAt(1)));

        Intent play = PhotoListTest.act(myVideos, 1, "Play").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(older), play.getData());
        // Play asks for any video type.
        assertEquals("video/*", play.getType());

        Screens.tapRow(myVideos, 0);
        Screens.choose("Share");
        // Share hands over a media store content URI rather than a file URI.
        Intent share = Screens.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // newer was the second video made and scanned, and its expected store id is 2.
        assertEquals(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2), share.getParcelableExtra(Intent.EXTRA_STREAM));

        PhotoListTest.act(myVideos, 0, "Delete");
        Screens.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertTrue(newer.exists());
        PhotoListTest.act(myVideos, 0, "Delete");
        Screens.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertEquals(1, grid.getCount());
        // Three videos were scanned and one deleted, so two rows remain: older and camera.mp4.
        assertEquals(2, rows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
    }

    @Test
    public void anEmptyListShowsTheImageAndADeleteOfSeveralPathsRemovesEachOne() throws Exception {
        // Built while no video exists anywhere.
        VideoNoSoundActivity myVideos = Robolectric.buildActivity(VideoNoSoundActivity.class).setup().get();
        // An empty list shows the no-media image and a toast.
        Screens.waitFor(() -> myVideos.noMediaImage.getVisibility() == View.VISIBLE);
        assertEquals("You don't have any file", ShadowToast.getTextOfLatestToast());

        File kept = Media.video(Media.device("DCIM/kept.mp4"));
        File first = Media.video(Media.device("DCIM/first.mp4"));
        File second = Media.video(Media.device("DCIM/second.mp4"));
        // deleteFiles is given two of the three paths at once.
        myVideos.deleteFiles(new String[] { first.getPath(), second.getPath() }, myVideos);
        assertFalse(first.exists() || second.exists());
        assertTrue(kept.exists());
        // Of the three scanned videos, only kept's row remains.
        assertEquals(1, rows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
    }

    @Test
    public void afterASaveTheSecondListSharesAndDeletesTheTappedVideo() throws Exception {
        Robolectric.buildActivity(HomeMenus.class).setup();
        File saved = Media.video(new File(StoragePaths.rootDir, "vi_saved.mp4"));
        Activity myVideos = Robolectric.buildActivity(VideoNoSoundActivity2.class).setup().get();
        Screens.tapRow(myVideos, 0);
        Screens.choose("Share");
        Intent share = Screens.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        // With a single video made and scanned, its store id is 1.
        assertEquals(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1), share.getParcelableExtra(Intent.EXTRA_STREAM));
        PhotoListTest.act(myVideos, 0, "Delete");
        Screens.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(saved.exists());
        assertEquals(0, rows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
        // The emptied list shows the no-media image.
        assertEquals(View.VISIBLE, myVideos.findViewById(R.id.imgNoMedia).getVisibility());
    }
}
