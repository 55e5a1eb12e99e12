/*
 * Runs MainActivity under Robolectric against a forecast store filled through the real parsers and
 * provider. It checks the week list, the loading of a chosen day's rows and photos, and a day that
 * has no full rows. The runner applies the PhotoService rule before the @Before method, so Glide's
 * requests are redirected before any activity starts.
 */
package com.weather.wallpaper.forecast;

import static com.weather.wallpaper.forecast.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weather.wallpaper.forecast.data.WeatherContract.WeatherEntry;
import com.weather.wallpaper.forecast.util.ForecastParser;
import com.weather.wallpaper.forecast.util.TimeUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * startWithWeek waits until all seven rows are children of the list, and
 * findViewHolderForAdapterPosition finds only laid-out rows; this tall screen gives them room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MainActivityTest {
    private static final String[] DESCRIPTIONS = {"clear sky", "light rain", "snow", "broken clouds",
            "mist", "thunderstorm", "few clouds"};
    /**
     * IDS and DESCRIPTIONS are read by the same day index, so day 1 pairs 500 with light rain.
     */
    private static final int[] IDS = {800, 500, 600, 803, 701, 200, 801};

    @Rule
    public final TestSupport.PhotoService photoService = new TestSupport.PhotoService();
    private long todayNoon;

    @Before
    public void fillStore() throws Exception {
        // With UTC as the default zone, local seconds equal the epoch seconds in the JSON, so
        // todayNoon and the day boundaries agree. The setting is process-wide, so other test
        // classes set their own.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        todayNoon = TimeUtils.startOfToday() / 1000 + 12 * 3600;
        StringBuilder daily = new StringBuilder("{\"cod\":\"200\",\"list\":[");
        for (int day = 0; day < 7; day++) {
            // Day d's row sits at todayNoon plus d days with max 290 + d and min 280 + d, so row 0
            // is expected as 17°C and 7°C and row 1 as 18°C and 8°C.
            daily.append(day == 0 ? "" : ",").append("{\"dt\":").append(todayNoon + day * 86400L)
                    .append(",\"temp\":{\"max\":").append(290 + day).append(",\"min\":").append(280 + day)
                    .append("},\"weather\":[{\"id\":").append(IDS[day])
                    .append(",\"description\":\"").append(DESCRIPTIONS[day]).append("\"}]}");
        }
        StringBuilder full = new StringBuilder("{\"cod\":\"200\",\"list\":[");
        // These four times are today 12:00, tomorrow 03:00, tomorrow 12:00 and the day after at
        // 00:00, so today has one full row, tomorrow two, and days 3 to 6 none.
        long[] times = {todayNoon, todayNoon + 15 * 3600, todayNoon + 24 * 3600, todayNoon + 36 * 3600};
        for (int i = 0; i < times.length; i++) {
            full.append(i == 0 ? "" : ",").append("{\"dt\":").append(times[i])
                    .append(",\"main\":{\"temp\":285,\"temp_min\":283,\"temp_max\":287,\"pressure\":1013,"
                            + "\"humidity\":70},\"wind\":{\"speed\":4.1,\"deg\":200},"
                            + "\"weather\":[{\"id\":500,\"description\":\"light rain\"}]}");
        }
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        // Both arrays go through the resolver into WeatherProvider.bulkInsert.
        resolver.bulkInsert(WeatherEntry.DAILY_CONTENT_URI,
                ForecastParser.parseDailyForecast(context, daily.append("]}").toString()));
        resolver.bulkInsert(WeatherEntry.CONTENT_URI,
                ForecastParser.parseForecast(context, full.append("]}").toString()));
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static MainActivity startWithWeek() throws InterruptedException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = activity.findViewById(R.id.today_recycler_view);
        // The week loader delivers on the main looper after its background query, so the rows only
        // appear while waitUntil idles that looper.
        waitUntil(() -> list.getChildCount() == 7);
        return activity;
    }

    @Test
    public void showsOneRowPerDayOfTheWeek() throws Exception {
        RecyclerView list = startWithWeek().findViewById(R.id.today_recycler_view);

        assertEquals(TimeUtils.formatDayMonth(todayNoon * 1000), text(list, 0, R.id.date));
        assertEquals("Today", text(list, 0, R.id.day));
        assertEquals("Tomorrow", text(list, 1, R.id.day));
        assertEquals(new SimpleDateFormat("EEE").format((todayNoon + 2 * 86400) * 1000), text(list, 2, R.id.day));
        assertEquals("7°C", text(list, 0, R.id.min));
        assertEquals("17°C", text(list, 0, R.id.max));
        assertEquals(R.drawable.clear, shadowOf(
                ((ImageView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon)).getDrawable())
                .getCreatedFromResId());
        // Row 0 starts out selected without any click.
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.isSelected());
    }

    @Test
    public void selectingADayLoadsItsHoursAndSetsItsImages() throws Exception {
        MainActivity activity = startWithWeek();
        RecyclerView list = activity.findViewById(R.id.today_recycler_view);
        ImageView real = activity.findViewById(R.id.realImage);
        ImageView blurred = activity.findViewById(R.id.blurredImage);

        // Clicking row 1 restarts loader 0 for tomorrow. The wait covers both the hours cursor and
        // the blurred image, which arrive on separate paths.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil(() -> activity.selectedDay.hours != null && blurred.getDrawable() != null);

        assertEquals(2, activity.selectedDay.hours.getCount());
        assertEquals("18°C", activity.selectedDay.maxTemp);
        assertEquals("8°C", activity.selectedDay.minTemp);
        assertTrue(list.findViewHolderForAdapterPosition(1).itemView.isSelected());
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.isSelected());
        // The daily type of day 1 is the last word of light rain, so the photo request ends in
        // ?rain.
        assertTrue(photoService.server.requests().get(0).endsWith("/?rain"));
        int width = ((BitmapDrawable) real.getDrawable()).getBitmap().getWidth();
        assertEquals(width / 8, ((BitmapDrawable) blurred.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aDayWithoutFullWeatherOnlyShowsAToast() throws Exception {
        MainActivity activity = startWithWeek();
        RecyclerView list = activity.findViewById(R.id.today_recycler_view);

        // Row 5 is a day with none of the four full rows, so the click shows only a toast. No
        // temperatures or hours are set, the selection stays on row 0, and no photo is requested.
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(activity.getString(R.string.full_weather_not_available), ShadowToast.getTextOfLatestToast());
        assertNull(activity.selectedDay.maxTemp);
        assertNull(activity.selectedDay.hours);
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.isSelected());
        assertFalse(list.findViewHolderForAdapterPosition(5).itemView.isSelected());
        assertTrue(photoService.server.requests().isEmpty());
    }
}
