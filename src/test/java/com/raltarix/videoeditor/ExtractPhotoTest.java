/*
 * Checks the Extract Photo screen against the two-second clip that is red for its first second and
 * blue after. extractAt seeks the video, waits for the screen's counter to reach that position,
 * taps Extract, and reads the saved PNG's centre pixel. The main test reaches the screen through
 * menu button F1 and the video list. It expects Done to refuse while no photo exists and to open
 * the second photo list once some do. The last test pins the time text format.
 */
package com.raltarix.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.common.util.time.TimeFormatter;
import com.pichica.videostar.R;
import com.raltarix.storage.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ExtractPhotoTest {

    /** Extracts the frame at the given playing position and names the photo's colour. */
    private static String extractAt(ExtractPhoto screen, int position) throws Exception {
        // The count is taken before the tap, so the wait below can tell when exactly one new photo
        // has been added.
        int photos = screen.photos.size();
        screen.videoView.seekTo(position);
        // Extracting before the counter reaches the seek target would capture the wrong frame.
        Screens.waitFor(() -> screen.counter == position);
        Screens.tap(screen, R.id.btnExtract);
        Screens.waitFor(() -> screen.galleryAdapter != null && screen.galleryAdapter.getCount() == photos + 1);
        File photo = new File(screen.currentPhotoPath);
        assertEquals(StoragePaths.photosDir, photo.getParent());
        // Saved photos go straight into the photos folder as photo_ followed by digits and .png.
        assertTrue(photo.getName().matches("photo_\\d+\\.png"));
        // the pager shows the newest photo
        Screens.waitFor(() -> screen.galleryPager.getSelectedItemPosition() == photos);
        // (32, 24) is the centre of the 64x48 frame.
        return Media.colour(ImageIO.read(photo).getRGB(32, 24));
    }

    @Test
    public void extractSavesTheFrameAtThePlayingPositionAndDoneListsThePhotos() throws Exception {
        Media.video(Media.device("DCIM/clip.mp4"));
        Activity menu = Robolectric.buildActivity(HomeMenus.class).setup().get();
        Screens.tap(menu, R.id.btnF1);
        Screens.tapRow(Screens.next(), 0);
        ExtractPhoto screen = (ExtractPhoto) Screens.next();

        Screens.tap(screen, R.id.btnDone);
        assertEquals("Please press button on Video to take Photo", ShadowToast.getTextOfLatestToast());

        // 1500 ms falls in the blue second and 500 ms in the red one; doing the later position
        // first makes the second seek go backwards.
        assertEquals("blue", extractAt(screen, 1500));
        assertEquals("red", extractAt(screen, 500));

        // With two photos taken, Done now opens the second photo list instead of showing the
        // toast.
        Screens.tap(screen, R.id.btnDone);
        assertEquals(ListPhotoActivity2.class, Screens.next().getClass());
    }

    @Test
    public void positionsAreGivenToFfmpegAsHoursMinutesSecondsAndMillis() {
        assertEquals("00:00:00.000", TimeFormatter.formatMillis(0));
        // 61500 ms is 1 min, 1 s and 500 ms; 7384005 is 2 h (7200000) + 3 min (180000) + 4 s
        // (4000) + 5 ms.
        assertEquals("00:01:01.500", TimeFormatter.formatMillis(61500));
        assertEquals("02:03:04.005", TimeFormatter.formatMillis(7384005));
    }
}
