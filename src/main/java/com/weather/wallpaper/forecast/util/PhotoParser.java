package com.weather.wallpaper.forecast.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoParser {
    private static final String TAG = PhotoParser.class.getSimpleName();

    /**
     * @param context not used
     * @param json    json from the api response.
     * @return JSONArray containing the full and thumbnail urls of the unsplash.com photo,
     * the author's name and the author's page url
     * @throws JSONException if the response was malformed.
     */
    public static JSONArray parsePhoto(final Context context, final String json) throws JSONException {
        // Callers read the result by position: 0 is the full URL, 1 the thumbnail URL, 2 the
        // author name and 3 the author page. Any missing key throws JSONException.
        final JSONObject root = new JSONObject(json);
        final JSONObject urls = root.getJSONObject("urls");
        final JSONObject user = root.getJSONObject("user");
        final String photoAuthor = user.getString("name");
        final JSONObject links = user.getJSONObject("links");
        final String photoPageUrl = links.getString("html");
        final JSONArray returnArray = new JSONArray();
        returnArray.put(0, urls.getString("full"));
        returnArray.put(1, urls.getString("thumb"));
        returnArray.put(2, photoAuthor);
        returnArray.put(3, photoPageUrl);
        return returnArray;
    }
}
