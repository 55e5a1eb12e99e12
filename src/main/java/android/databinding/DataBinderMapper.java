/*
 * Maps between the app's three layouts and their generated binding classes. A layout id goes to
 * that binding's bind call, and a root view's tag goes back to its layout id. Ids or tags outside
 * these three give null or 0.
 */
package android.databinding;

import android.view.View;

import com.weather.wallpaper.forecast.R;
import com.weather.wallpaper.forecast.databinding.ActivityDetailBinding;
import com.weather.wallpaper.forecast.databinding.ActivityMainBinding;
import com.weather.wallpaper.forecast.databinding.HoursItemBinding;

/**
 * Written in the form the data binding compiler generates: DataBindingUtil asks it which binding
 * class belongs to a layout id or a root tag.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * The root view is already inflated here, and any other layout id falls through to null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_main:
                return ActivityMainBinding.bind(view, bindingComponent);
            case R.layout.activity_detail:
                return ActivityDetailBinding.bind(view, bindingComponent);
            case R.layout.hours_item:
                return HoursItemBinding.bind(view, bindingComponent);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No layout of the app has a merge root, so none binds several root views.
        return null;
    }

    /**
     * For example, layout/hours_item_0 gives R.layout.hours_item, while null or any other tag
     * gives 0.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_detail_0":
                return R.layout.activity_detail;
            case "layout/hours_item_0":
                return R.layout.hours_item;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        // The layouts declare no variables, so there are no BR ids to name.
        return null;
    }
}
