/*
 * Robolectric tests that drive WallpaperSetter and check the result through the shadow
 * WallpaperManager, the shadow toast and the requests recorded by the photo service rule. Before
 * each test, a 300 by 500 screen size is stored in the default shared preferences. The tests
 * expect that size in the request paths and in the wallpaper. The setters finish asynchronously,
 * so each test polls with waitUntil for a wallpaper bitmap or a toast before asserting.
 */
package com.weather.wallpaper.forecast.util;

import static com.weather.wallpaper.forecast.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.preference.PreferenceManager;
import android.widget.ImageView;

import com.weather.wallpaper.forecast.MainActivity;
import com.weather.wallpaper.forecast.R;
import com.weather.wallpaper.forecast.TestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSetterTest {
    /**
     * The Robolectric application, from which the preferences and the WallpaperManager shadow are
     * both obtained.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance per method, so each test gets its own photo service and an
     * empty request list.
     */
    @Rule
    public final TestSupport.PhotoService photoService = new TestSupport.PhotoService();

    @Before
    public void storeScreenSize() {
        // Both values are stored under keys read from string resources, so a test's expectations
        // depend on those resource names as well as on these numbers.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(context.getString(R.string.screen_width), 300)
                .putInt(context.getString(R.string.screen_height), 500)
                .apply();
    }

    private Bitmap wallpaper() {
        // Null until a system wallpaper has been set, which is why the waitUntil conditions test
        // it against null.
        return shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    @Test
    public void randomWallpaperHasTheScreenSize() throws Exception {
        WallpaperSetter.setRandomWallpaper(context);
        // Both the bitmap and the toast are awaited because the assertions below read both.
        waitUntil(() -> wallpaper() != null && ShadowToast.getLatestToast() != null);

        // The first recorded request; its "300x500" comes from the preferences stored in
        // storeScreenSize.
        assertEquals("/random/300x500", photoService.server.requests().get(0));
        assertEquals(300, wallpaper().getWidth());
        assertEquals(500, wallpaper().getHeight());
        assertEquals("wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperForQueryAsksForItsLastWord() throws Exception {
        WallpaperSetter.setWallpaperForQuery(context, "light rain");
        waitUntil(() -> wallpaper() != null);

        // The query "light rain" reaches the server only as its last word, so the expected query
        // is "?rain".
        assertEquals("/random/300x500/?rain", photoService.server.requests().get(0));
        assertEquals(300, wallpaper().getWidth());
    }

    @Test
    public void wallpaperFromViewSetsItsBitmapUnlessATransitionIsRunning() throws Exception {
        ImageView view = new ImageView(context);
        // A 40 by 60 bitmap, so the expected height of 60 (not the screen's 500) shows that the
        // view's bitmap is set as it is.
        view.setImageBitmap(Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ImageView fading = new ImageView(activity);
        // The two layers are 2 by 2 bitmaps that only exist to make a running TransitionDrawable.
        fading.setImageDrawable(new TransitionDrawable(new Drawable[]{
                new BitmapDrawable(context.getResources(), Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)),
                new BitmapDrawable(context.getResources(), Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888))}));

        // With a null bitmap, the test later still finds no wallpaper.
        WallpaperSetter.setWallpaper(context, null);
        WallpaperSetter.setWallpaperFromView(activity, fading);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("please try again", ShadowToast.getTextOfLatestToast());
        // Exactly one toast: the null call above showed none, and the faded view's attempt showed
        // only the retry message.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(wallpaper());

        WallpaperSetter.setWallpaperFromView(context, view);
        waitUntil(() -> wallpaper() != null);
        assertEquals(60, wallpaper().getHeight());
    }

    @Test
    public void wallpaperFromViewWithoutABitmapKeepsTheWallpaper() {
        ImageView view = new ImageView(context);
        WallpaperSetter.setWallpaperFromView(context, view);
        view.setImageDrawable(new ColorDrawable(Color.BLUE));
        WallpaperSetter.setWallpaperFromView(context, view);
        assertNull(wallpaper());
    }
}
