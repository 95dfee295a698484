/*
 * Tests the two sound lists: MySoundActivity, reached through menu button F7, and
 * MySoundActivity2, opened directly. Sounds are made with ffmpeg and scanned into the media store.
 * Row actions go through PhotoListTest.act, which taps a row, picks an action and returns the
 * intent the app started. Deletes are confirmed or cancelled in an alert, and the media store row
 * count is checked afterwards with MyVideosTest.rows.
 */
package com.raltarix.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MySoundsTest {

    @Test
    public void mySoundsListsTheSavedSoundsNewestFirstWithPlayShareAndDelete() throws Exception {
        // The menu is set up first so that the sounds folder exists before files are written into
        // it.
        Activity menu = Robolectric.buildActivity(HomeMenus.class).setup().get();
        File older = Media.sound(new File(StoragePaths.audiosDir, "au_older.mp3"));
        File newer = Media.sound(new File(StoragePaths.audiosDir, "au_newer.mp3"));
        // A scanned sound outside the sounds folder, which the list must not show.
        Media.sound(Media.device("Music/song.mp3"));
        Screens.tap(menu, R.id.btnF7);
        Activity mySounds = Screens.next();
        GridView grid = mySounds.findViewById(R.id.gridGallery);
        // Two rows: only the au_ files in the sounds folder.
        Screens.waitFor(() -> grid.getChildCount() == 2);
        // newer was made second and is expected in the first row.
        assertEquals("au_newer.mp3\n", Screens.texts(grid.getChildAt(0)));
        assertEquals("au_older.mp3\n", Screens.texts(grid.getChildAt(1)));

        // The started intent carries the real one in EXTRA_INTENT, as a chooser does; row 1 is the
        // older sound.
        Intent play = PhotoListTest.act(mySounds, 1, "Play").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(older), play.getData());
        Intent share = PhotoListTest.act(mySounds, 0, "Share").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(newer), share.getParcelableExtra(Intent.EXTRA_STREAM));

        PhotoListTest.act(mySounds, 0, "Delete");
        // Neutral cancels, so the file stays.
        Screens.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertTrue(newer.exists());
        PhotoListTest.act(mySounds, 0, "Delete");
        Screens.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertEquals(1, grid.getCount());
        // Three sounds were scanned and one deleted, so the media store keeps two rows: the older
        // sound and song.mp3.
        assertEquals(2, MyVideosTest.rows(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI));
    }

    @Test
    public void afterExtractMp3TheSecondListActsOnTheTappedSoundAndShowsTheImageWhenEmpty() throws Exception {
        // Built only to create the storage folders.
        Robolectric.buildActivity(HomeMenus.class).setup();
        File sound = Media.sound(new File(StoragePaths.audiosDir, "au_only.mp3"));
        Activity mySounds = Robolectric.buildActivity(MySoundActivity2.class).setup().get();
        Intent play = PhotoListTest.act(mySounds, 0, "Play").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(sound), play.getData());
        PhotoListTest.act(mySounds, 0, "Delete");
        Screens.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(sound.exists());
        // With its only sound deleted, the list shows the no-media image.
        assertEquals(View.VISIBLE, mySounds.findViewById(R.id.imgNoMedia).getVisibility());
    }
}
