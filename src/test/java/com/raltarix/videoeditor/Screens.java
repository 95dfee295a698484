package com.raltarix.videoeditor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pichica.videostar.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helper: drives the app's screens as a person would. */
final class Screens {

    /** Waits for the app to start an activity, and returns the intent it started it with. */
    static Intent nextIntent() throws InterruptedException {
        // Peeks so that waiting leaves the intent queued; the next line takes it off, so each
        // started activity is returned only once.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start a screen, then builds it from the intent it was started with. */
    static Activity next() throws Exception {
        Intent intent = nextIntent();
        // The screen class comes from the intent's component, so an intent with no component
        // throws a NullPointerException here.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the screen through create, start and resume and makes it visible, as a
        // started screen would be.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the UI thread until the condition holds, while background work (threads, ffmpeg) goes on. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 60 s of wall time. Each pass advances the main looper 20 ms and sleeps 20
        // ms, so background threads can post their results.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The condition is checked only after idling, so even one that already holds costs one
            // pass.
            if (condition.getAsBoolean())
                return;
        }
        // Throws an AssertionError, which ends the test.
        fail("timed out");
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main looper. Work on other threads is not waited for;
        // use waitFor for that.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible text views, in layout order. */
    static String texts(View view) {
        // An INVISIBLE or GONE view hides its whole subtree, even children that are themselves
        // visible.
        if (view.getVisibility() != View.VISIBLE)
            return "";
        // Buttons are TextViews too. Each text ends in a line break, so a row with one text gives
        // "name\n".
        if (view instanceof TextView)
            return ((TextView) view).getText() + "\n";
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
        return texts.toString();
    }

    /** Presses a dialog's button. */
    static void press(AlertDialog dialog, int button) {
        // The dialog must already be shown, because getButton gives null before the dialog is
        // created.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the action of that title in the quick-action popup. */
    static void choose(String title) {
        // Takes the popup shown last. The cast and the TextView casts below need a content view
        // whose children are all TextViews, as QuickAction builds it.
        ViewGroup actions = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // If no title matches, nothing is tapped and nothing fails. If several match, all of them
        // are tapped.
        for (int i = 0; i < actions.getChildCount(); i++)
            if (((TextView) actions.getChildAt(i)).getText().equals(title))
                actions.getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row at position, once the grid shows it. */
    static void tapRow(Activity activity, int position) throws InterruptedException {
        AdapterView<?> grid = activity.findViewById(R.id.gridGallery);
        // Only laid-out rows are children, so the position must be one the grid has on screen.
        waitFor(() -> grid.getChildCount() > position);
        // The row's id is passed as its position.
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The window must be laid out first: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. A screenshot with the same name
        // overwrites the old one.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
