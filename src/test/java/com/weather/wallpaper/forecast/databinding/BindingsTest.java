/*
 * Inflates the detail screen and the hour row through DataBindingUtil, which finds their binding
 * classes via DataBinderMapper. It then checks that every public view field of each binding got a
 * view.
 */
package com.weather.wallpaper.forecast.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.weather.wallpaper.forecast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    private static <T extends ViewDataBinding> T inflate(int layoutId) {
        // The inflater wraps the application context in an AppCompat theme, and the layout is
        // inflated with no parent and no attaching.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light_NoActionBar));
        return DataBindingUtil.inflate(inflater, layoutId, null, false);
    }

    /** Every public view field of the binding holds a view of the layout. */
    private static void assertAllViewsBound(ViewDataBinding binding, int expectedViews) throws Exception {
        int views = 0;
        // getDeclaredFields lists only the binding class's own fields, not ViewDataBinding's, so
        // the count covers the generated view fields alone.
        for (Field field : binding.getClass().getDeclaredFields()) {
            if (Modifier.isPublic(field.getModifiers()) && View.class.isAssignableFrom(field.getType())) {
                assertNotNull(field.getName(), field.get(binding));
                views++;
            }
        }
        assertEquals(expectedViews, views);
    }

    @Test
    public void activityDetailInflatesIntoItsBinding() throws Exception {
        ActivityDetailBinding binding = inflate(R.layout.activity_detail);
        // 23 and 6 are the bound view counts of the two layouts; adding or removing a bound view
        // in either layout changes the count and fails the test.
        assertAllViewsBound(binding, 23);
    }

    @Test
    public void hoursItemInflatesIntoItsBinding() throws Exception {
        HoursItemBinding binding = inflate(R.layout.hours_item);
        assertAllViewsBound(binding, 6);
    }
}
