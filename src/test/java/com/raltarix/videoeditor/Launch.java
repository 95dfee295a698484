package com.raltarix.videoeditor;

import android.app.Activity;

import com.pichica.videostar.R;
import com.raltarix.host.SettingsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on its host, Robolectric: the launcher screen with the settings-server stand-in,
 * Yes, the progress screen, the main menu. Prints each screen's texts and saves a PNG of each under
 * target/screens. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        // The settings server must be running before the splash screen is built.
        SettingsServer.start(SettingsServer.SAMPLE);
        Activity screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
        show(screen, "1-splash");
        Screens.tap(screen, R.id.yesButton);
        // Yes leads to the progress screen.
        screen = Screens.next();
        show(screen, "2-progress");
        // The progress screen moves on to the menu by itself, without a tap.
        screen = Screens.next();
        show(screen, "3-menu");
    }

    /**
     * Prints the screen's class and texts, then saves target/screens/<name>.png.
     */
    private static void show(Activity screen, String name) throws Exception {
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        System.out.print(Screens.texts(screen.getWindow().getDecorView()));
        Screens.screenshot(screen, name);
    }
}
