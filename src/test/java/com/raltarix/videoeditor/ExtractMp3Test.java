/*
 * Drives the Extract MP3 tool end to end under Robolectric, through RemoveSoundTest's helpers.
 * nameDialog makes the test clip, goes from menu button F4 through the video list to the tool, and
 * returns its name dialog. save types a name and presses OK. The first test checks the written
 * file with ffprobe and the sounds list that opens next. The second checks that the dialog refuses
 * bad names with toasts.
 */
package com.raltarix.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import com.pichica.videostar.R;
import com.raltarix.storage.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ExtractMp3Test {

    @Test
    public void extractMp3WritesTheVideosSoundAndListsItInMySounds() throws Exception {
        // Makes the clip, reaches the tool through menu button F4 and the first video, taps
        // Extract and saves the sound under the name voice.
        RemoveSoundTest.save(RemoveSoundTest.nameDialog(R.id.btnF4, R.id.btnExtract), "voice");

        // The screen opened after saving is the second sounds list.
        MySoundActivity2 mySounds = (MySoundActivity2) Screens.next();
        // Expected name: the au_ prefix, the typed name, today's date as eight yyyyMMdd digits,
        // then .mp3.
        File saved = new File(StoragePaths.audiosDir, "au_voice" + RemoveSoundTest.today() + ".mp3");
        // ffprobe prints one line per stream, so this means a single audio stream that keeps the
        // clip's 44100 Hz rate.
        assertEquals("audio,44100", Media.probe(saved));
        // The temporary tmp.wav in the root folder must be gone once the extraction is done.
        assertFalse(new File(StoragePaths.rootDir, "tmp.wav").exists());
        // Waits until the list holds exactly one entry, and that entry is the saved file's path.
        Screens.waitFor(() -> mySounds.adapter.getCount() == 1 && mySounds.adapter.getAudioItem(0).text.equals(saved.getPath()));
    }

    @Test
    public void theSoundNameDialogChecksNamesAgainstTheSoundsFolder() throws Exception {
        Dialog dialog = RemoveSoundTest.nameDialog(R.id.btnF4, R.id.btnExtract);
        // The taken name is made after the dialog is already open, so the clash is found when OK
        // is pressed, against the sounds folder.
        new File(StoragePaths.audiosDir, "au_heard" + RemoveSoundTest.today() + ".mp3").createNewFile();
        RemoveSoundTest.save(dialog, "heard");
        assertEquals("File name already existed", ShadowToast.getTextOfLatestToast());
        // A refused name leaves the dialog closed, so it is shown again before the next try.
        dialog.show();
        RemoveSoundTest.save(dialog, "");
        assertEquals("Please enter a file name", ShadowToast.getTextOfLatestToast());
    }
}
