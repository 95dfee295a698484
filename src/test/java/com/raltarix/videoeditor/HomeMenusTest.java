/*
 * Covers the main menu. Each of the seven buttons starts its screen and stores its index in
 * HomeMenus.selectedMenu, and setting the menu up creates the storage folders. Back asks a
 * question in an alert with three answers; back is the helper that raises that alert and checks
 * its question before each answer is pressed. The last test opens every list screen and waits for
 * their loader threads to end. It then counts java.util.Timer threads across the life of an
 * ExtractPhoto screen.
 */
package com.raltarix.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.pichica.videostar.R;
import com.raltarix.storage.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeMenusTest {

    @Test
    public void theSevenButtonsOpenTheirScreensAndTheMenuMakesTheFolders() throws Exception {
        // Button i must open screens[i], so the two arrays are kept in step; the first four
        // buttons all lead to ListAllMovie.
        int[] buttons = { R.id.btnF1, R.id.btnF2, R.id.btnF3, R.id.btnF4, R.id.btnF5, R.id.btnF6, R.id.btnF7 };
        Class<?>[] screens = { ListAllMovie.class, ListAllMovie.class, ListAllMovie.class, ListAllMovie.class,
                VideoNoSoundActivity.class, ListPhotoActivity.class, MySoundActivity.class };
        for (int i = 0; i < buttons.length; i++) {
            // A new menu for each button, so every tap starts from a fresh screen and the next
            // started intent belongs to that tap.
            Activity menu = Robolectric.buildActivity(HomeMenus.class).setup().get();
            Screens.tap(menu, buttons[i]);
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // selectedMenu is static, so it holds the index of the last button tapped.
            assertEquals(i, HomeMenus.selectedMenu);
        }
        // After menu setup the root, photos and sounds folders must exist as directories; the
        // assertion message names the one that fails.
        for (String folder : new String[] { StoragePaths.rootDir, StoragePaths.photosDir, StoragePaths.audiosDir })
            assertTrue(folder, new File(folder).isDirectory());
    }

    private static AlertDialog back(Activity menu) {
        menu.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to close?", shadowOf(dialog).getMessage());
        return dialog;
    }

    @Test
    public void backAsksBeforeClosing() {
        Activity menu = Robolectric.buildActivity(HomeMenus.class).setup().get();
        // Yes opens the store page for the app's own package through a view intent.
        Screens.press(back(menu), DialogInterface.BUTTON_POSITIVE);
        Intent rate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.pichica.videostar", rate.getDataString());

        AlertDialog dialog = back(menu);
        // The neutral answer only dismisses the alert, and the menu stays open.
        Screens.press(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());

        // Only the negative answer finishes the menu.
        Screens.press(back(menu), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(menu.isFinishing());
    }

    /**
     * Counts live threads whose names begin with Timer-, the default name of a java.util.Timer
     * thread.
     */
    private static long timers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void theListsLoaderThreadsEndAndExtractPhotosTimerStopsWithTheScreen() throws Exception {
        Robolectric.buildActivity(HomeMenus.class).setup();
        for (Class<? extends Activity> list : List.of(ListAllMovie.class, VideoNoSoundActivity.class, VideoNoSoundActivity2.class,
                ListPhotoActivity.class, ListPhotoActivity2.class, MySoundActivity.class, MySoundActivity2.class, SelectAudioActivity.class))
            Robolectric.buildActivity(list).setup();
        // Waits until no thread whose class is a com.raltarix LoaderThread or LooperThread is
        // alive, so the lists' background loading has finished.
        Screens.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getName().matches("com\\.raltarix\\..*(Loader|Looper)Thread")));

        // The baseline is taken after the lists are done, so only ExtractPhoto's timer can change
        // the count.
        long timers = timers();
        // The screen is given its video through this static field, which must be set before the
        // screen is built.
        ExtractPhoto.videoPath = Media.video(Media.device("DCIM/clip.mp4")).getPath();
        ActivityController<ExtractPhoto> extractPhoto = Robolectric.buildActivity(ExtractPhoto.class).setup();
        // Opening the screen must start exactly one timer thread.
        assertEquals(timers + 1, timers());
        extractPhoto.destroy();
        // Destroying the screen must bring the count back to the baseline; the wait gives the
        // timer thread time to end.
        Screens.waitFor(() -> timers() == timers);
    }
}
