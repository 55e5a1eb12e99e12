/*
 * Checks the helpers of the util package under Robolectric: the JSON parsers for forecasts and
 * photos, reverse geocoding through a shadowed Geocoder, date and time formatting, weather ids to
 * icons, and the unit preferences behind temperature, wind and pressure strings. Each test starts
 * in the GMT+02:00 zone, so local times are two hours ahead of the epoch seconds in the inputs.
 */
package com.weather.wallpaper.forecast.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContentValues;
import android.location.Address;
import android.location.Geocoder;
import android.preference.PreferenceManager;

import com.weather.wallpaper.forecast.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setZone() {
        // This zone's 7200-second offset appears in every expected local date below.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
    }

    /**
     * Stores the string resource value under the string resource key, the form the formatters
     * read.
     */
    private void setPreference(int key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(key), context.getString(value)).apply();
    }

    @Test
    public void parseForecastGivesEveryColumnOfEachItem() throws Exception {
        // Each item has a second weather entry, and the assertions show that only the first
        // entry's id and description are kept.
        String item = "{\"dt\":%d,\"main\":{\"temp\":%d,\"temp_min\":280.5,\"temp_max\":290.5,\"pressure\":1012.5,"
                + "\"humidity\":%d},\"wind\":{\"speed\":3.5,\"deg\":270},"
                + "\"weather\":[{\"id\":%d,\"description\":\"%s\"},{\"id\":1,\"description\":\"x\"}]}";
        String json = "{\"cod\":\"200\",\"list\":[" + String.format(item, 1500000000, 285, 80, 500, "light rain")
                + "," + String.format(item, 1500010800, 286, 75, 800, "clear sky") + "]}";

        ContentValues[] values = ForecastParser.parseForecast(context, json);

        assertEquals(2, values.length);
        // The stored date is 1500000000 plus the zone's 7200 seconds, because the parser stores
        // local seconds.
        assertEquals(1500000000L + 7200, (long) values[0].getAsLong("date"));
        assertEquals(80, (int) values[0].getAsInteger("humidity"));
        assertEquals(1012.5, values[0].getAsDouble("pressure"), 0);
        assertEquals(3.5, values[0].getAsDouble("wind"), 0);
        assertEquals(270, values[0].getAsDouble("degrees"), 0);
        assertEquals(290.5, values[0].getAsDouble("max_temp"), 0);
        assertEquals(280.5, values[0].getAsDouble("min_temp"), 0);
        assertEquals(285, values[0].getAsDouble("temp"), 0);
        assertEquals(500, (int) values[0].getAsInteger("weather_id"));
        assertEquals("light rain", values[0].getAsString("type"));
        assertEquals(1500010800L + 7200, (long) values[1].getAsLong("date"));
        assertEquals("clear sky", values[1].getAsString("type"));
        // A response whose cod is 404 gives null, not an empty array.
        assertNull(ForecastParser.parseForecast(context, "{\"cod\":\"404\",\"message\":\"city not found\"}"));
    }

    @Test
    public void parseDailyForecastTypeIsTheLastWord() throws Exception {
        String json = "{\"cod\":\"200\",\"list\":[{\"dt\":1500000000,\"temp\":{\"max\":295.5,\"min\":281.5},"
                + "\"weather\":[{\"id\":502,\"description\":\"heavy intensity rain\"}]}]}";

        ContentValues day = ForecastParser.parseDailyForecast(context, json)[0];

        assertEquals(1500000000L + 7200, (long) day.getAsLong("date"));
        assertEquals(295.5, day.getAsDouble("max_temp"), 0);
        assertEquals(281.5, day.getAsDouble("min_temp"), 0);
        assertEquals(502, (int) day.getAsInteger("weather_id"));
        // The description heavy intensity rain is stored as its last word, rain.
        assertEquals("rain", day.getAsString("type"));
        // Here cod is the number 500 rather than a string, and that also gives null.
        assertNull(ForecastParser.parseDailyForecast(context, "{\"cod\":500}"));
    }

    @Test
    public void parsePhotoGivesUrlsAndAuthorInOrder() throws Exception {
        String json = "{\"urls\":{\"full\":\"http://p/full\",\"thumb\":\"http://p/thumb\"},"
                + "\"user\":{\"name\":\"Ann Lee\",\"links\":{\"html\":\"http://p/ann\"}}}";

        JSONArray photo = PhotoParser.parsePhoto(context, json);

        // The array order is full URL, thumbnail URL, user name, then profile link; the expected
        // string shows each slash escaped as \/ by toString.
        assertEquals("[\"http:\\/\\/p\\/full\",\"http:\\/\\/p\\/thumb\",\"Ann Lee\",\"http:\\/\\/p\\/ann\"]", photo.toString());
        try {
            // The user object lacks links, so parsePhoto throws JSONException rather than leaving
            // a gap.
            PhotoParser.parsePhoto(context, "{\"urls\":{\"full\":\"a\",\"thumb\":\"b\"},\"user\":{\"name\":\"c\"}}");
            fail("a missing key must throw");
        } catch (JSONException expected) {
        }
    }

    /** The device's geocoder service, answering from a list that the test sets. */
    @Implements(Geocoder.class)
    public static class ListGeocoder {
        /**
         * The field is static so each test can set the answer before calling GeoLookup; null makes
         * the shadow throw IOException, as an unavailable service would.
         */
        static List<Address> addresses;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            if (addresses == null) {
                throw new IOException("service not available");
            }
            return addresses;
        }
    }

    @Test
    @Config(shadows = ListGeocoder.class)
    public void reverseGeocodeGivesTheFirstLocality() {
        Address address = new Address(Locale.getDefault());
        address.setLocality("Lyon");
        ListGeocoder.addresses = Arrays.asList(address, new Address(Locale.getDefault()));
        // Only the first address's locality is used, so Lyon comes back although a second address
        // follows. An empty list and a thrown IOException both give null.
        assertEquals("Lyon", GeoLookup.reverseGeocode(context, 45.76, 4.83));

        ListGeocoder.addresses = Collections.emptyList();
        assertNull(GeoLookup.reverseGeocode(context, 45.76, 4.83));
        ListGeocoder.addresses = null;
        assertNull(GeoLookup.reverseGeocode(context, 45.76, 4.83));
    }

    @Test
    public void timeUtilsNamesDatesAndConvertsToLocalTime() {
        long today = TimeUtils.startOfToday();
        // 1000 ms past today's start is still today, and 86400000 ms later is tomorrow.
        assertEquals("Today", TimeUtils.formatDayName(context, today + 1000));
        assertEquals("Tomorrow", TimeUtils.formatDayName(context, today + 86400000L));
        // 2017-07-14 is a Friday; the value is local milliseconds, as the week list passes it.
        assertEquals("Fri", TimeUtils.formatDayName(context, 1500000000000L));
        assertEquals("14/07", TimeUtils.formatDayMonth(1500000000000L));
        // formatTimeGmt ignores the default zone: 1500000000 mod 86400 is 9600 seconds, which is 2
        // h 40 min past midnight GMT.
        assertEquals("02:40 AM", TimeUtils.formatTimeGmt(1500000000L));
        assertEquals(1500007200L, TimeUtils.toLocalSeconds(1500000000L));
        // toLocalSeconds accepts either seconds or milliseconds and gives local seconds in both
        // cases.
        assertEquals(1500007200L, TimeUtils.toLocalSeconds(1500000000000L));

        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(context.getString(R.string.time_since_last_update), System.currentTimeMillis() - 90000)
                .apply();
        long seconds = TimeUtils.getSecondsSinceLastUpdate(context);
        // The stored time is 90000 ms before now, about 90 s; the upper bound leaves room for the
        // test's own runtime.
        assertTrue(seconds >= 90 && seconds < 95);
    }

    @Test
    public void weatherIconPerConditionRange() {
        // Pairs of weather id and expected drawable, taken at range edges; 505, 762 and 805 fall
        // outside every range and give -1.
        int[][] icons = {{200, R.drawable.storm}, {321, R.drawable.light_rain}, {504, R.drawable.showers},
                {511, R.drawable.snow}, {531, R.drawable.showers}, {622, R.drawable.snow}, {761, R.drawable.fog},
                {781, R.drawable.storm}, {800, R.drawable.clear}, {801, R.drawable.light_clouds},
                {804, R.drawable.cloudy}, {505, -1}, {762, -1}, {805, -1}};
        for (int[] icon : icons) {
            assertEquals("id " + icon[0], icon[1], WeatherFormatter.getWeatherIcon(icon[0]));
        }
        assertTrue(WeatherFormatter.isWetWeather(201));
        assertTrue(WeatherFormatter.isWetWeather(771));
        assertFalse(WeatherFormatter.isWetWeather(741));
        assertFalse(WeatherFormatter.isWetWeather(800));
        assertEquals("rain", WeatherFormatter.getLastWord("light rain"));
    }

    @Test
    public void temperatureAndWindFollowTheUnitsPreference() {
        // With no units preference the output is metric: 300 is read as kelvin and shown as 27°C,
        // 45 degrees names NE, and 350 rounds to N.
        assertEquals("27°C", WeatherFormatter.formatTemperature(context, 300));
        assertEquals("10 km/h NE", WeatherFormatter.formatWind(context, 10, 45));
        assertEquals("10 km/h N", WeatherFormatter.formatWind(context, 10, 350));

        setPreference(R.string.pref_units_key, R.string.pref_units_imperial);
        // After switching to imperial, the same 300 shows 81°F, 10 km/h turns into 6 mph, and 225
        // degrees names SW.
        assertEquals("81°F", WeatherFormatter.formatTemperature(context, 300));
        assertEquals("6 mph SW", WeatherFormatter.formatWind(context, 10, 225));
    }

    @Test
    public void pressureInEachUnit() {
        // Pressure defaults to hPa and passes through unchanged. mmHg gives 1013 × 0.750 ≈ 760,
        // inHg gives 29.91 with two decimals, and mb gives the same number as hPa.
        assertEquals("1013 hPa", WeatherFormatter.formatPressure(context, 1013));
        setPreference(R.string.pref_pressure_units_key, R.string.pref_pressure_units_mmHg);
        assertEquals("760 mmHg", WeatherFormatter.formatPressure(context, 1013));
        setPreference(R.string.pref_pressure_units_key, R.string.pref_pressure_units_In);
        assertEquals("29.91 inHg", WeatherFormatter.formatPressure(context, 1013));
        setPreference(R.string.pref_pressure_units_key, R.string.pref_pressure_units_Mb);
        assertEquals("1013 mb", WeatherFormatter.formatPressure(context, 1013));
    }
}
