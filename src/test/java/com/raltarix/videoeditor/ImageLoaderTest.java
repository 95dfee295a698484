/*
 * Exercises the image loader that the list screens use, on real bitmaps under native graphics.
 * ImageLoader.getInstance is one shared instance, so before each test it is initialised again with
 * a fresh memory cache and a disk cache in the app's cache folder. Target objects take the place
 * of image views and record the bitmap they receive. show loads a photo, then a second one, and
 * waits for the second; because loads run in turn, that marks the first as finished. The tests
 * cover scaling and caching, cleared targets, pausing during a fling, and sample size arithmetic.
 */
package com.raltarix.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;

import com.image.loader.cache.disc.UnlimitedDiskCache;
import com.image.loader.cache.memory.WeakMemoryCache;
import com.image.loader.core.DisplayImageOptions;
import com.image.loader.core.ImageLoader;
import com.image.loader.core.ImageLoaderConfiguration;
import com.image.loader.core.listener.ImageLoadingAdapter;
import com.image.loader.core.listener.PauseOnScrollListener;
import com.image.loader.core.params.ImageScaleType;
import com.image.loader.core.params.ImageSize;
import com.image.loader.core.target.ImageTarget;
import com.image.loader.util.SampleSizeCalculator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    private final ImageLoader loader = ImageLoader.getInstance();
    /**
     * The disk cache folder; photos() creates it before the loader is set up.
     */
    private final File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images");
    private File photo;
    private File other;

    /** A view-less 16x12 target, cropping, that records the bitmap it is given. */
    static final class Target implements ImageTarget {
        /**
         * Returned by isCleared; a cleared target is expected to receive no bitmap.
         */
        final boolean cleared;
        /**
         * Written by the loader's thread and polled by the test thread, hence volatile.
         */
        volatile Bitmap bitmap;

        Target(boolean cleared) {
            this.cleared = cleared;
        }

        /**
         * Only bitmaps are accepted: returning false refuses a drawable.
         */
        public boolean setDrawable(Drawable drawable) { return false; }
        public boolean setBitmap(Bitmap shown) { bitmap = shown; return true; }
        public int getScaleType() { return 2; }
        public int getWidth() { return 16; }
        public int getHeight() { return 12; }
        public View getView() { return null; }
        /**
         * With no view to hash, the target's own hash code serves as the view hash, so each Target
         * reports a different value.
         */
        public int getViewHashCode() { return hashCode(); }
        public boolean isCleared() { return cleared; }
    }

    /** Sets the loader up as the list screens do, with a new memory cache and the disk cache folder. */
    private void setUpLoader() {
        // Decodes with IN_SAMPLE_INT into RGB_565 bitmaps with caching on; the WeakMemoryCache and
        // UnlimitedDiskCache are new objects on every call.
        loader.init(new ImageLoaderConfiguration.Builder(RuntimeEnvironment.getApplication())
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheImages(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).build())
                .diskCache(new UnlimitedDiskCache(cache)).memoryCache(new WeakMemoryCache()).build());
    }

    @Before
    public void photos() throws Exception {
        cache.mkdirs();
        setUpLoader();
        // A red and a blue 64x48 PNG on device storage; other also serves as the marker load
        // inside show.
        photo = Media.photo(Media.device("Pictures/photo.png"), "red");
        other = Media.photo(Media.device("Pictures/other.png"), "blue");
    }

    /** Loads the photo into a target, then waits until a later load is shown: loads run one after the other. */
    private Target show(File file, boolean cleared) throws InterruptedException {
        Target target = new Target(cleared);
        Target later = new Target(false);
        loader.displayImage("file://" + file.getPath(), target, null, new ImageLoadingAdapter());
        loader.displayImage("file://" + other.getPath(), later, null, new ImageLoadingAdapter());
        // Returns only after the later load is shown, so the first target's bitmap is final by
        // then, possibly still null.
        Screens.waitFor(() -> later.bitmap != null);
        return target;
    }

    @Test
    public void photosAreScaledDownToTheTargetAndASecondLoadComesFromTheCaches() throws Exception {
        Bitmap first = show(photo, false).bitmap;
        // The 64-wide photo arrives at the target's width of 16, and (8, 6) is the centre of
        // 16x12.
        assertEquals(16, first.getWidth());
        assertEquals("red", Media.colour(first.getPixel(8, 6)));

        // With the source file gone, a red bitmap can only come from a cache.
        assertTrue(photo.delete());
        assertEquals("red", Media.colour(show(photo, false).bitmap.getPixel(8, 6)));
        // setUpLoader builds a new WeakMemoryCache over the same disk folder before the third
        // load, which is still expected to be red.
        setUpLoader();
        assertEquals("red", Media.colour(show(photo, false).bitmap.getPixel(8, 6)));
    }

    @Test
    public void aClearedTargetGetsNothingAndAScrollPausesLoadingUntilTheGridRests() throws Exception {
        // The cleared target gets nothing; show has still waited for the later marker, so the null
        // does not come from stopping too early.
        assertNull(show(photo, true).bitmap);

        // Pausing on scroll and on fling are both switched on.
        AbsListView.OnScrollListener scroll = new PauseOnScrollListener(loader, true, true);
        // A fling pauses the loader before the request is made.
        scroll.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        Target target = new Target(false);
        loader.displayImage("file://" + photo.getPath(), target, null, new ImageLoadingAdapter());
        // Gives 300 ms of real time to the loader's threads and 300 ms of main-looper time to any
        // posted display; the bitmap must still be missing after both.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(target.bitmap);
        // Going back to idle resumes loading, so the paused request completes.
        scroll.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Screens.waitFor(() -> target.bitmap != null);
    }

    @Test
    public void theSampleSizeFollowsTheScaleType() {
        // 1000/200 is 5 and 500/200 is 2.5.
        ImageSize source = new ImageSize(1000, 500);
        ImageSize target = new ImageSize(200, 200);
        // With the last argument true, type 1 expects 4, the largest power of two not above 5;
        // with it false, it expects 5, the larger ratio.
        assertEquals(4, SampleSizeCalculator.computeInSampleSize(source, target, 1, true));
        // For type 2 both settings expect 2, the smaller ratio 2.5 rounded down.
        assertEquals(2, SampleSizeCalculator.computeInSampleSize(source, target, 2, true));
        assertEquals(5, SampleSizeCalculator.computeInSampleSize(source, target, 1, false));
        assertEquals(2, SampleSizeCalculator.computeInSampleSize(source, target, 2, false));
        // Type 0 expects no down-sampling at all.
        assertEquals(1, SampleSizeCalculator.computeInSampleSize(source, target, 0, false));
        // When the source is smaller than the target, the size stays 1.
        assertEquals(1, SampleSizeCalculator.computeInSampleSize(target, source, 2, false));
    }
}
