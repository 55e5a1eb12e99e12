/*
 * Holds direct references to the views of the activity_main layout, a drawer holding the main
 * content, the image backgrounds, the toolbar, the refreshable list and the drawer's action items
 * and switches. One mapBindings pass over the root fills an array whose slots are chosen by the
 * static id table, and the constructor casts each slot into its field, with slot 0 holding the
 * DrawerLayout root. Nothing is bound to data, so executeBindings only resets the dirty flags, and
 * setVariable and onFieldChange always return false. bind builds an instance only for a view
 * carrying this layout's tag.
 */
package com.weather.wallpaper.forecast.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.weather.wallpaper.forecast.R;

public class ActivityMainBinding extends ViewDataBinding {

    /**
     * Null because this layout maps no included binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot indexes 1 to 23 for the named views; the root is not listed and always takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView actionAboutText;

    public final TextView actionBuyAppText;

    public final TextView actionChangeLocationText;

    public final TextView actionDrawerSettingsText;

    public final TextView actionSetWallpaperText;

    public final TextView actionShareText;

    public final TextView actionSuggestText;

    public final AdView adView;

    public final SwitchCompat alertEnabledSwitch;

    public final ImageView blurredImage;

    public final DrawerLayout drawerLayout;

    public final LinearLayout emptyView;

    public final FrameLayout layoutToolbar;

    public final RelativeLayout leftDrawer;

    public final RelativeLayout mainContent;

    public final ProgressBar progressBar;

    public final ImageView realImage;

    public final Button refreshWhenErrorButton;

    public final FrameLayout splashFragmentContainer;

    public final SwipeRefreshLayout swipeRefresh;

    public final RecyclerView todayRecyclerView;

    public final Toolbar toolBar;

    public final TextView toolbarLocation;

    public final SwitchCompat wallpaperEnabledSwitch;
    /**
     * Pending-rebind marker; any nonzero value counts as dirty, and it is only read or written
     * under this object's lock.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.main_content, 1);
        // realImage and blurredImage carry the same ids that WeekForecastAdapter looks up through
        // the activity's findViewById.
        sViewsWithIds.put(R.id.realImage, 2);
        sViewsWithIds.put(R.id.blurredImage, 3);
        sViewsWithIds.put(R.id.layout_toolbar, 4);
        sViewsWithIds.put(R.id.tool_bar, 5);
        sViewsWithIds.put(R.id.toolbarLocation, 6);
        sViewsWithIds.put(R.id.swipe_refresh, 7);
        sViewsWithIds.put(R.id.today_recycler_view, 8);
        sViewsWithIds.put(R.id.empty_view, 9);
        sViewsWithIds.put(R.id.progress_bar, 10);
        sViewsWithIds.put(R.id.refresh_when_error_button, 11);
        sViewsWithIds.put(R.id.adView, 12);
        sViewsWithIds.put(R.id.splash_fragment_container, 13);
        sViewsWithIds.put(R.id.left_drawer, 14);
        sViewsWithIds.put(R.id.action_change_location, 15);
        sViewsWithIds.put(R.id.action_set_wallpaper, 16);
        sViewsWithIds.put(R.id.alert_enabled, 17);
        sViewsWithIds.put(R.id.wallpaper_enabled, 18);
        sViewsWithIds.put(R.id.action_share, 19);
        sViewsWithIds.put(R.id.action_suggest, 20);
        sViewsWithIds.put(R.id.action_about, 21);
        sViewsWithIds.put(R.id.action_drawer_settings, 22);
        sViewsWithIds.put(R.id.action_buy_app, 23);
    }

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The array size 24 is the 23 listed ids plus the root; a view whose type differs from its
        // cast below throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.actionAboutText = (TextView) bindings[21];
        this.actionBuyAppText = (TextView) bindings[23];
        this.actionChangeLocationText = (TextView) bindings[15];
        this.actionDrawerSettingsText = (TextView) bindings[22];
        this.actionSetWallpaperText = (TextView) bindings[16];
        this.actionShareText = (TextView) bindings[19];
        this.actionSuggestText = (TextView) bindings[20];
        this.adView = (AdView) bindings[12];
        this.alertEnabledSwitch = (SwitchCompat) bindings[17];
        this.blurredImage = (ImageView) bindings[3];
        // The root must be a DrawerLayout; its layout tag is cleared next, so this view no longer
        // passes bind's tag check.
        this.drawerLayout = (DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.emptyView = (LinearLayout) bindings[9];
        this.layoutToolbar = (FrameLayout) bindings[4];
        this.leftDrawer = (RelativeLayout) bindings[14];
        this.mainContent = (RelativeLayout) bindings[1];
        this.progressBar = (ProgressBar) bindings[10];
        this.realImage = (ImageView) bindings[2];
        this.refreshWhenErrorButton = (Button) bindings[11];
        this.splashFragmentContainer = (FrameLayout) bindings[13];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[7];
        // The day list is a RecyclerView, so it can take an adapter such as WeekForecastAdapter.
        this.todayRecyclerView = (RecyclerView) bindings[8];
        this.toolBar = (Toolbar) bindings[5];
        this.toolbarLocation = (TextView) bindings[6];
        this.wallpaperEnabledSwitch = (SwitchCompat) bindings[18];
        setRootTag(root);
        // Called last, so the fields are all set before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first executeBindings after construction or after invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The rebind is requested outside the lock, after the flag is set.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and zeroed in one locked step; no view is updated from them.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views from other layouts and views with a null tag, throwing a RuntimeException
        // that names the tag found.
        if ("layout/activity_main_0".equals(view.getTag())) {
            return new ActivityMainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
