/*
 * Defines the names shared by the provider, the parsers and the screens: the authority and paths
 * that WeatherProvider's UriMatcher resolves to its two tables, the column names of both tables,
 * and a helper that turns one date into a where-clause on COLUMN_DATE.
 */
package com.weather.wallpaper.forecast.data;

import android.net.Uri;
import android.provider.BaseColumns;

import com.weather.wallpaper.forecast.util.TimeUtils;

import java.util.concurrent.TimeUnit;

/**
 * Names of the forecast store that WeatherProvider serves. Dates are kept as local seconds, as
 * ForecastParser writes them.
 */
public class WeatherContract {
    public static final String CONTENT_AUTHORITY = "com.weather.wallpaper.forecast";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    public static final String PATH_WEATHER = "weather";
    public static final String PATH_DAILY = "daily";

    public static final class WeatherEntry implements BaseColumns {
        /** The full (3-hourly) rows, as ForecastParser.parseForecast gives them. */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_WEATHER).build();
        /** One row a day, as ForecastParser.parseDailyForecast gives them. */
        public static final Uri DAILY_CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_DAILY).build();

        public static final String TABLE_NAME = "weather";
        public static final String DAILY_TABLE_NAME = "daily_weather";

        public static final String COLUMN_DATE = "date";
        public static final String COLUMN_HUMIDITY = "humidity";
        public static final String COLUMN_PRESSURE = "pressure";
        public static final String COLUMN_WIND = "wind";
        public static final String COLUMN_DEGREES = "degrees";
        public static final String COLUMN_MAX_TEMP = "max_temp";
        public static final String COLUMN_MIN_TEMP = "min_temp";
        public static final String COLUMN_TEMP = "temp";
        public static final String COLUMN_WEATHER_ID = "weather_id";
        public static final String COLUMN_TYPE = "type";

        /**
         * Selects the rows of the local day that dateSeconds falls in.
         */
        public static String getSelectionForDate(long dateSeconds) {
            // startOfDay works in milliseconds, so the seconds go up by 1000 and the result comes
            // back down. With UTC as the default zone and dateSeconds at noon, start is that day's
            // midnight and end is 86400 later. The upper bound is exclusive, so a row at the next
            // midnight belongs to the next day, as MainActivityTest's row at todayNoon plus 36
            // hours does.
            final long start = TimeUtils.startOfDay(TimeUnit.SECONDS.toMillis(dateSeconds)) / 1000;
            final long end = start + TimeUnit.DAYS.toSeconds(1);
            return COLUMN_DATE + " >= " + start + " AND " + COLUMN_DATE + " < " + end;
        }
    }
}
