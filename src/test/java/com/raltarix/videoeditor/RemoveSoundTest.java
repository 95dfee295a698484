/*
 * Tests the Remove Sound tool and the file names that saved media take. nameDialog, also used by
 * ExtractMp3Test, makes the test clip, builds the menu, taps the given menu button, picks the
 * first video, taps the given tool button and returns the dialog that opens. save fills in the
 * name and presses OK. today gives the date part of saved names, so expected paths are built the
 * same way.
 */
package com.raltarix.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.pichica.videostar.R;
import com.raltarix.storage.MediaFiles;
import com.raltarix.storage.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class RemoveSoundTest {

    static String today() {
        // Eight yyyyMMdd digits from the current clock, the date part expected in saved names.
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /** From the menu's Remove Sound, through the video list, to the name dialog of the tool. */
    static Dialog nameDialog(int menuButton, int toolButton) throws Exception {
        Media.video(Media.device("DCIM/clip.mp4"));
        Activity menu = Robolectric.buildActivity(HomeMenus.class).setup().get();
        Screens.tap(menu, menuButton);
        Activity list = Screens.next();
        Screens.tapRow(list, 0);
        Activity tool = Screens.next();
        Screens.tap(tool, toolButton);
        // The latest dialog Robolectric has recorded, which is the one the tool button opened.
        return ShadowDialog.getLatestDialog();
    }

    static void save(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.edit_file_name)).setText(name);
        // Typing alone saves nothing; only the OK click runs the dialog's checks.
        dialog.findViewById(R.id.buttonOK).performClick();
    }

    @Test
    public void removeSoundWritesTheVideoWithoutSoundAndListsItInMyVideos() throws Exception {
        // Menu button F2 leads to the tool with btnRemoveSound, and the name given is quiet.
        save(nameDialog(R.id.btnF2, R.id.btnRemoveSound), "quiet");

        Activity myVideos = Screens.next();
        assertEquals(VideoNoSoundActivity2.class, myVideos.getClass());
        File saved = new File(StoragePaths.rootDir, "vi_quiet" + today() + ".mp4");
        // ffprobe reports a single video stream, so the clip's sound is gone.
        assertEquals("video", Media.probe(saved));
        // Waits for the list to load before reading the path of its first entry.
        Screens.waitFor(() -> ((VideoNoSoundActivity2) myVideos).adapter.getCount() == 1);
        assertEquals(saved.getPath(), ((VideoNoSoundActivity2) myVideos).adapter.getVideo(0).text);
    }

    @Test
    public void theNameDialogRefusesAnEmptyOrTakenName() throws Exception {
        Dialog dialog = nameDialog(R.id.btnF2, R.id.btnRemoveSound);
        // A name of spaces only counts as empty.
        save(dialog, "   ");
        assertEquals("Please enter a file name", ShadowToast.getTextOfLatestToast());
        // A file already holding today's vi_taken name.
        new File(StoragePaths.rootDir, "vi_taken" + today() + ".mp4").createNewFile();
        // The dialog is shown again for the second try.
        dialog.show();
        // The expected clash shows the space is dropped, so ta ken meets the existing vi_taken
        // file.
        save(dialog, "ta ken");
        assertEquals("File name already existed", ShadowToast.getTextOfLatestToast());
        // After the refusal the dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void savedNamesTakeThePrefixAndExtensionOfTheirType() {
        assertEquals("p_x" + today() + ".png", MediaFiles.createPrefixedFileName("x", MediaFiles.MEDIA_TYPE_IMAGE));
        assertEquals("au_x" + today() + ".mp3", MediaFiles.createPrefixedFileName("x", MediaFiles.MEDIA_TYPE_AUDIO));
        assertEquals("vi_x" + today() + ".mp4", MediaFiles.createPrefixedFileName("x", MediaFiles.MEDIA_TYPE_VIDEO));
        // A type outside the three gives an empty name here and null from createTimestampFileName.
        assertEquals("", MediaFiles.createPrefixedFileName("x", 7));
        // Timestamp names are yyyy-MM-dd_ followed by six time digits and the type's extension.
        assertTrue(MediaFiles.createTimestampFileName(MediaFiles.MEDIA_TYPE_VIDEO).matches("\\d{4}-\\d\\d-\\d\\d_\\d{6}\\.mp4"));
        assertNull(MediaFiles.createTimestampFileName(7));
    }
}
