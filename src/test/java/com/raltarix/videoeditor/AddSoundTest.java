/*
 * Robolectric tests of the Add Sound flow: a chosen sound combined with a video into a new file
 * that My Videos lists, a failure on a sound ffmpeg cannot read, and the Play and Delete actions
 * of the sound picker. The Screens, Media, RemoveSoundTest and PhotoListTest helpers drive the
 * taps, dialogs and files.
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
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pichica.videostar.R;
import com.raltarix.storage.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AddSoundTest {

    @Test
    public void addSoundWritesTheVideoWithTheChosenSoundAndListsItInMyVideos() throws Exception {
        Media.sound(Media.device("Music/tune.mp3"));
        Media.video(Media.device("DCIM/clip.mp4"));
        Activity menu = Robolectric.buildActivity(HomeMenus.class).setup().get();
        // btnF3 leads to the video list, and tapping row 0 opens Add Sound on clip.mp4, the one
        // video created.
        Screens.tap(menu, R.id.btnF3);
        Screens.tapRow(Screens.next(), 0);
        Activity addSound = Screens.next();

        // Done before any sound is chosen stops at a toast.
        Screens.tap(addSound, R.id.btnDone);
        assertEquals("Please select Sound to combine with Video!", ShadowToast.getTextOfLatestToast());

        Screens.tap(addSound, R.id.btnSelectSound);
        Activity select = Screens.next();
        Screens.tapRow(select, 0);
        Screens.choose("Select");
        assertTrue(select.isFinishing());
        // The picker's result arrives as cancelled, yet the file name still shows tune.mp3, so the
        // name shown does not hang on the result code.
        shadowOf(addSound).receiveResult(select.getIntent(), Activity.RESULT_CANCELED, null);
        assertEquals("tune.mp3", ((TextView) addSound.findViewById(R.id.tvFileName)).getText().toString());

        Screens.tap(addSound, R.id.btnDone);
        RemoveSoundTest.save(ShadowDialog.getLatestDialog(), "dub");
        VideoNoSoundActivity2 myVideos = (VideoNoSoundActivity2) Screens.next();
        // The output name is vi_, then the typed name, then RemoveSoundTest.today(), then .mp4.
        File saved = new File(StoragePaths.rootDir, "vi_dub" + RemoveSoundTest.today() + ".mp4");
        // the picture of the video and the 22.05 kHz sound chosen, not the video's own 44.1 kHz one
        assertEquals("video\naudio,22050", Media.probe(saved));
        // The listing fills in asynchronously, so the test waits for exactly one row that holds
        // the saved path.
        Screens.waitFor(() -> myVideos.adapter.getCount() == 1 && myVideos.adapter.getVideo(0).text.equals(saved.getPath()));
    }

    @Test
    public void aSoundFfmpegCannotReadIsToldAsAFailure() throws Exception {
        File sound = Media.device("Music/tune.mp3");
        sound.getParentFile().mkdirs();
        // Plain text under an .mp3 name gives ffmpeg a file it cannot read.
        Files.write(sound.toPath(), "not a sound".getBytes());
        // Setting the static selection directly skips the picker.
        AddSound.selectedSoundPath = sound.getPath();
        RemoveSoundTest.save(RemoveSoundTest.nameDialog(R.id.btnF3, R.id.btnDone), "undubbed");
        Screens.waitFor(() -> "Sound and Video combining failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(StoragePaths.rootDir, "vi_undubbed" + RemoveSoundTest.today() + ".mp4").exists());
        // A failure leaves no output file and starts no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void selectSoundListsEverySoundAndPlaysOrDeletesTheTappedOne() throws Exception {
        File older = Media.sound(Media.device("Music/older.mp3"));
        File newer = Media.sound(Media.device("Download/newer.wav"));
        Activity select = Robolectric.buildActivity(SelectAudioActivity.class).setup().get();
        GridView grid = select.findViewById(R.id.gridGallery);
        Screens.waitFor(() -> grid.getChildCount() == 2);
        // Rows come newest first, so newer.wav, added second, heads the grid.
        assertEquals("newer.wav\n", Screens.texts(grid.getChildAt(0)));

        // Play on row 1, the older file, yields a chooser whose wrapped intent carries that file's
        // uri.
        Intent play = PhotoListTest.act(select, 1, "Play").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(older), play.getData());

        PhotoListTest.act(select, 0, "Delete");
        Screens.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertEquals(1, grid.getCount());
        // One row remains, so the no-media image stays hidden.
        assertEquals(View.GONE, select.findViewById(R.id.imgNoMedia).getVisibility());
    }
}
