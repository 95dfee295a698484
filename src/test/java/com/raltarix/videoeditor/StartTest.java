/*
 * Tests the splash screen and its settings reader against a local HTTP server that serves
 * xmlstructure.xml from a folder. SettingsServer.start also sets the system property
 * xmlstructure.url, which the tests pass straight to XmlStructure.read. Each test builds the
 * splash, checks its texts, taps Yes or No, and follows the started activities through Screens.
 * The server field is shared: every test must start a server before the @After method stops it.
 */
package com.raltarix.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.pichica.videostar.R;
import com.raltarix.host.SettingsServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;

    @After
    public void stopServer() {
        // A zero delay closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    /** Serves a settings file with the given layout and adtype attributes. */
    private void serve(String layout, String adtype) throws Exception {
        // The two arguments go in as raw attributes, so serve("forceExit='0'", "admob='1'
        // appnext='0'") writes <layout ... forceExit='0'/><adtype admob='1' appnext='0'/>. The
        // Java "\\n" puts a backslash and an n in the file, not a line break.
        Files.write(new File(folder.getRoot(), "xmlstructure.xml").toPath(), ("<x><layout messageEn='Hello\\nthere' messageEs='Hola'"
                + " buttonYesEn='Sure' buttonNoEn='Nope' buttonYesEs='Si' buttonNoEs='No es' " + layout + "/><adtype " + adtype + "/></x>").getBytes());
        server = SettingsServer.start(folder.getRoot());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theSplashShowsTheSettingsTextsAndYesGoesOnThroughTheProgressScreenToTheMenu() throws Exception {
        // The expected English texts come from the sample settings file in that folder, not from
        // serve.
        server = SettingsServer.start(SettingsServer.SAMPLE);
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals("Welcome to Video Editor!\nTap Accept to agree to the terms of use.", text(splash, R.id.eulaText));
        assertEquals("Accept", text(splash, R.id.yesButton));
        assertEquals("Decline", text(splash, R.id.noButton));

        Screens.tap(splash, R.id.yesButton);
        // Each next() takes the oldest started intent, so these two calls check the order splash,
        // progress screen, then menu.
        assertEquals(SplashScreenX.class, Screens.next().getClass());
        assertEquals(HomeMenus.class, Screens.next().getClass());
    }

    @Test
    @Config(qualifiers = "es")
    public void aSpanishDeviceGetsTheSpanishTexts() throws Exception {
        // forceExit is given because the read test shows that a layout without it is refused.
        serve("forceExit='0'", "admob='1' appnext='0'");
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals("Hola", text(splash, R.id.eulaText));
        assertEquals("Si", text(splash, R.id.yesButton));
        assertEquals("No es", text(splash, R.id.noButton));
    }

    @Test
    public void noGoesOnThroughTheOtherAdNetworkUnlessForceExitClosesTheApp() throws Exception {
        // Appnext and not AdMob is switched on here, so No must go on through the Appnext path.
        serve("forceExit='0'", "admob='0' appnext='1'");
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Screens.tap(splash, R.id.noButton);
        assertEquals(SplashScreenX.class, Screens.next().getClass());
        server.stop(0);

        serve("forceExit='1'", "admob='1' appnext='0'");
        // Drops the SplashScreenX start left from the first half, so the null check below sees
        // only what the second splash starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Screens.tap(splash, R.id.noButton);
        // With forceExit='1', No finishes the splash and starts nothing.
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void yesAndNoGoOnBeforeTheAdHasLoaded() throws Exception {
        serve("forceExit='0'", "admob='0' appnext='1'");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // A fresh Interstitial whose loadAd was never called, so its ad is not loaded; both
        // buttons must still go on.
        splash.interstitial_Ad = new Interstitial(splash, "placement");
        Screens.tap(splash, R.id.noButton);
        // nextIntent only reads the intent, so SplashScreenX is never built here.
        assertEquals(SplashScreenX.class.getName(), Screens.nextIntent().getComponent().getClassName());
        Screens.tap(splash, R.id.yesButton);
        assertEquals(SplashScreenX.class.getName(), Screens.nextIntent().getComponent().getClassName());
    }

    @Test
    public void withoutTheSettingsFileTheLayoutTextsStay() throws Exception {
        // The folder is empty, so the server answers 404 for xmlstructure.xml.
        server = SettingsServer.start(folder.getRoot());
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(splash.getString(R.string.eula_default), text(splash, R.id.eulaText));
        assertEquals("Yes", text(splash, R.id.yesButton));
        assertEquals("No", text(splash, R.id.noButton));
    }

    @Test
    public void readTakesOnlyAWholeFileAnsweredWith200AndAppendsOnASecondRead() throws Exception {
        XmlStructure xml = new XmlStructure();
        server = SettingsServer.start(folder.getRoot());
        // A 404 answer gives false.
        assertFalse(xml.read(null, System.getProperty("xmlstructure.url")));
        server.stop(0);

        serve("", "admob='1' appnext='0'");
        // A layout without forceExit makes read give false, even though the file came with 200.
        assertFalse(xml.read(null, System.getProperty("xmlstructure.url")));
        server.stop(0);

        serve("forceExit='1'", "admob='1' appnext='0'");
        assertTrue(xml.read(null, System.getProperty("xmlstructure.url")));
        // A second read of the same file appends rather than replaces, so the list holds two
        // layouts.
        assertTrue(xml.read(null, System.getProperty("xmlstructure.url")));
        List<XmlStructure.XmlInfo> layouts = xml.layoutTypes();
        assertEquals(2, layouts.size());
        // Index 1 is the layout from the second successful read.
        assertEquals(1, layouts.get(1).forceExit);
        // The backslash and n stay as two characters; read does not turn them into a line break.
        assertEquals("Hello\\nthere", layouts.get(1).messageEn);
        // the adtype read before the failed layout stays
        assertEquals(3, xml.adTypes().size());
    }
}
