/*
 * Turns a latitude and longitude into the locality of the first Geocoder match, or null when the
 * lookup throws, finds nothing, or that match has no locality.
 */
package com.weather.wallpaper.forecast.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class GeoLookup {
    public static final String TAG = GeoLookup.class.getSimpleName();

    public static String reverseGeocode(final Context context, final double lat, final double lng) {
        final Geocoder gcd = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = null;
        try {
            // At most one result is requested; an IOException is only printed.
            addresses = gcd.getFromLocation(lat, lng, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String city = null;
        if ((addresses != null) && (addresses.size() != 0)) {
            city = addresses.get(0).getLocality();
        }
        return city;
    }
}
