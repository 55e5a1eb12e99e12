package com.weather.wallpaper.forecast.util;

import android.content.ContentValues;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

/**
 * Converts JSON responses from the weather API into ContentValues.
 * No unit conversion is done in this step.
 */
public class ForecastParser {
    public static final String TAG = ForecastParser.class.getSimpleName();

    /**
     * Given a HTTP response from a forecast weather query, return a {@link ContentValues} array
     * with one entry per forecast item, its date converted to local seconds.
     *
     * @param json The response from the JSON endpoint that was queried to get the forecast.
     * @return A {@link ContentValues} array with weather info for the location, or null if the
     * response carries an error code.
     * @throws JSONException If the response was malformed.
     */
    public static ContentValues[] parseForecast(final Context context, final String json) throws JSONException {
        // A missing "cod" field is treated as success. Any other code than 200, including 404,
        // makes the method return null instead of throwing.
        final JSONObject root = new JSONObject(json);
        if (root.has("cod")) {
            switch (root.getInt("cod")) {
                case HttpURLConnection.HTTP_OK:
                    // valid data today
                    break;
                case HttpURLConnection.HTTP_NOT_FOUND:
                    return null;
                default:
                    return null;
            }
        }
        final JSONArray dailyForecasts = root.getJSONArray("list");

        // There is one slot per list entry, and every slot is filled in order. A missing key
        // throws JSONException from the getX call rather than leaving a slot null.
        final ContentValues[] forecastValues = new ContentValues[dailyForecasts.length()];

        final long dateTimeMillis = TimeUtils.startOfToday();
        for (int i = 0; i < dailyForecasts.length(); i++) {
            final JSONObject datum = dailyForecasts.getJSONObject(i);

            // "dt" may be in seconds or milliseconds. It is shifted by the default zone's offset
            // and returned as seconds, e.g. dt 1500000000 gives 1500000000 plus the offset in
            // seconds.
            final long dateSeconds = TimeUtils.toLocalSeconds(datum.getLong("dt"));

            // Values are stored exactly as received. formatTemperature later subtracts 273, so the
            // temperatures are expected to be in Kelvin.
            final JSONObject main = datum.getJSONObject("main");
            final double pressure = main.getDouble("pressure");
            final int humidity = main.getInt("humidity");
            final double maxTemperature = main.getDouble("temp_max");
            final double minTemperature = main.getDouble("temp_min");
            final double temperature = main.getDouble("temp");

            final JSONObject wind = datum.getJSONObject("wind");
            final double windSpeed = wind.getDouble("speed");
            final double windDegrees = wind.getDouble("deg");

            // Only the first descriptor is read. An empty "weather" array throws JSONException.
            final JSONObject weather = datum.getJSONArray("weather").getJSONObject(0);
            // Human-readable description, e.g "Heavy rain". Populated from the first weather
            // descriptor for this conditions object.
            final int weatherId = weather.getInt("id");
            final String type = weather.getString("description");

            final ContentValues weatherValues = new ContentValues();
            weatherValues.put("date", dateSeconds);
            weatherValues.put("humidity", humidity);
            weatherValues.put("pressure", pressure);
            weatherValues.put("wind", windSpeed);
            weatherValues.put("degrees", windDegrees);
            weatherValues.put("max_temp", maxTemperature);
            weatherValues.put("min_temp", minTemperature);
            weatherValues.put("temp", temperature);
            weatherValues.put("weather_id", weatherId);
            weatherValues.put("type", type);

            forecastValues[i] = weatherValues;
        }
        return forecastValues;
    }

    /**
     * Parses the daily endpoint, whose "temp" is an object holding max and min. It keeps only
     * date, temperatures, condition id and type, with the same "cod" rule as parseForecast.
     */
    public static ContentValues[] parseDailyForecast(final Context context, final String json) throws JSONException {
        final JSONObject root = new JSONObject(json);
        if (root.has("cod")) {
            switch (root.getInt("cod")) {
                case HttpURLConnection.HTTP_OK:
                    // valid data today
                    break;
                default:
                    return null;
            }
        }
        final JSONArray dailyForecasts = root.getJSONArray("list");

        final ContentValues[] forecastValues = new ContentValues[dailyForecasts.length()];

        for (int i = 0; i < dailyForecasts.length(); i++) {
            final JSONObject dayForecast = dailyForecasts.getJSONObject(i);

            final long dateSeconds = TimeUtils.toLocalSeconds(dayForecast.getLong("dt"));

            final JSONObject temperatureObject = dayForecast.getJSONObject("temp");
            final double maxTemp = temperatureObject.getDouble("max");
            final double minTemp = temperatureObject.getDouble("min");

            final JSONObject weatherObject = dayForecast.getJSONArray("weather").getJSONObject(0);
            final int weatherId = weatherObject.getInt("id");
            // Human-readable description, e.g "Heavy rain". Populated from the last word
            // descriptor for this conditions object.
            final String type = WeatherFormatter.getLastWord(weatherObject.getString("description"));

            final ContentValues weatherValues = new ContentValues();
            weatherValues.put("date", dateSeconds);
            weatherValues.put("max_temp", maxTemp);
            weatherValues.put("min_temp", minTemp);
            weatherValues.put("weather_id", weatherId);
            weatherValues.put("type", type);

            forecastValues[i] = weatherValues;
        }

        return forecastValues;
    }
}
