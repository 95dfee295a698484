/*
 * Tests the video list: the menu opens it, it shows the device's videos newest first with an
 * empty-list message when there are none, and a tapped row opens the tool that
 * HomeMenus.selectedMenu names.
 */
package com.raltarix.videoeditor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.pichica.videostar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    @Test
    public void theListShowsEveryVideoNewestFirstAndATapOpensTheChosenTool() throws Exception {
        // newer.mp4 is added after older.mp4, and the grid must show it first.
        File older = Media.video(Media.device("DCIM/older.mp4"));
        Media.video(Media.device("Movies/newer.mp4"));
        Activity menu = Robolectric.buildActivity(HomeMenus.class).setup().get();
        Screens.tap(menu, R.id.btnF1);
        Activity list = Screens.next();
        GridView grid = list.findViewById(R.id.gridGallery);
        // The list fills in while waitFor runs the UI thread, so the test waits for both rows.
        Screens.waitFor(() -> grid.getChildCount() == 2);
        assertEquals("newer.mp4\n", Screens.texts(grid.getChildAt(0)));
        assertEquals("older.mp4\n", Screens.texts(grid.getChildAt(1)));
        assertEquals(View.GONE, list.findViewById(R.id.imgNoMedia).getVisibility());

        // Row 1 is older.mp4, so its path must reach ExtractPhoto.videoPath.
        Screens.tapRow(list, 1);
        assertEquals(ExtractPhoto.class, Screens.next().getClass());
        assertEquals(older.getPath(), ExtractPhoto.videoPath);
    }

    @Test
    public void eachMenuOpensItsOwnToolAndAnEmptyListSaysSo() throws Exception {
        // The index is the value of HomeMenus.selectedMenu; the loop starts at 1, and the first
        // test covers ExtractPhoto through btnF1.
        Class<?>[] tools = { ExtractPhoto.class, RemoveSound.class, AddSound.class, ExtractMp3.class };
        // Built before any video is added, so it must show the empty-list image and toast.
        Activity list = Robolectric.buildActivity(ListAllMovie.class).setup().get();
        Screens.waitFor(() -> list.findViewById(R.id.imgNoMedia).getVisibility() == View.VISIBLE);
        assertEquals("You don't have any file", ShadowToast.getTextOfLatestToast());

        Media.video(Media.device("DCIM/clip.mp4"));
        for (int menu = 1; menu < tools.length; menu++) {
            HomeMenus.selectedMenu = menu;
            // A new list for each menu, so each one reads the selectedMenu set just above.
            Screens.tapRow(Robolectric.buildActivity(ListAllMovie.class).setup().get(), 0);
            assertEquals(tools[menu], Screens.next().getClass());
        }
    }
}
