/*
 * Holds direct references to the views of the activity_detail layout, all found in one pass over
 * the root view. The static table maps each view id to a slot in the array that mapBindings fills,
 * and the constructor casts each slot to its field type; slot 0 is the root itself. No variables
 * or observed fields are bound, so setVariable and onFieldChange decline everything and
 * executeBindings only clears the dirty flags. Instances come from bind, which first checks the
 * root's layout tag.
 */
package com.weather.wallpaper.forecast.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.weather.wallpaper.forecast.R;

public class ActivityDetailBinding extends ViewDataBinding {

    /**
     * Null here means this layout maps no included binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot index in the bindings array; the indexes here run from 1 to
     * 23.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView setWallpaperButton;

    public final AdView adView;

    public final TextView dateText;

    public final TextView descriptionText;

    public final TextView humidityText;

    public final CardView humidityCard;

    public final ImageView humidityIcon;

    public final ImageView iconImage;

    public final ImageView imageView;

    public final LinearLayout maxLayout;

    public final TextView maxTempText;

    private final RelativeLayout mRoot;

    public final LinearLayout minLayout;

    public final TextView minTempText;

    public final TextView pressureText;

    public final CardView pressureCard;

    public final ImageView pressureIcon;

    public final ProgressBar progressBar;

    public final ConstraintLayout rootLayout;

    public final Toolbar toolBar;

    public final CardView topCard;

    public final TextView windText;

    public final CardView windCard;

    public final ImageView windIcon;
    /**
     * Nonzero means a rebind is pending; invalidateAll sets it to 1 and executeBindings clears it,
     * both under this object's lock.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.root_layout, 3);
        sViewsWithIds.put(R.id.tool_bar, 4);
        sViewsWithIds.put(R.id.action_set_wallpaper, 5);
        sViewsWithIds.put(R.id.humidityCard, 6);
        sViewsWithIds.put(R.id.humidity_icon, 7);
        sViewsWithIds.put(R.id.humidity, 8);
        sViewsWithIds.put(R.id.windCard, 9);
        sViewsWithIds.put(R.id.wind_icon, 10);
        sViewsWithIds.put(R.id.wind, 11);
        sViewsWithIds.put(R.id.pressureCard, 12);
        sViewsWithIds.put(R.id.pressure_icon, 13);
        sViewsWithIds.put(R.id.pressure, 14);
        sViewsWithIds.put(R.id.topCard, 15);
        sViewsWithIds.put(R.id.date, 16);
        sViewsWithIds.put(R.id.max, 17);
        sViewsWithIds.put(R.id.maxTemp, 18);
        sViewsWithIds.put(R.id.icon, 19);
        sViewsWithIds.put(R.id.description, 20);
        sViewsWithIds.put(R.id.min, 21);
        sViewsWithIds.put(R.id.minTemp, 22);
        sViewsWithIds.put(R.id.adView, 23);
    }

    public ActivityDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 24 slots cover the root in slot 0 plus the 23 ids in sViewsWithIds; each cast below must
        // match the view type in the layout or it throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.setWallpaperButton = (ImageView) bindings[5];
        this.adView = (AdView) bindings[23];
        this.dateText = (TextView) bindings[16];
        this.descriptionText = (TextView) bindings[20];
        this.humidityText = (TextView) bindings[8];
        this.humidityCard = (CardView) bindings[6];
        this.humidityIcon = (ImageView) bindings[7];
        this.iconImage = (ImageView) bindings[19];
        this.imageView = (ImageView) bindings[1];
        this.maxLayout = (LinearLayout) bindings[17];
        this.maxTempText = (TextView) bindings[18];
        // The root is a RelativeLayout, so the layout's outermost element must be one for this
        // cast to succeed.
        this.mRoot = (RelativeLayout) bindings[0];
        // Clearing the root's tag removes the layout marker, so calling bind on this same view
        // again fails the tag check.
        this.mRoot.setTag(null);
        this.minLayout = (LinearLayout) bindings[21];
        this.minTempText = (TextView) bindings[22];
        this.pressureText = (TextView) bindings[14];
        this.pressureCard = (CardView) bindings[12];
        this.pressureIcon = (ImageView) bindings[13];
        this.progressBar = (ProgressBar) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[3];
        this.toolBar = (Toolbar) bindings[4];
        this.topCard = (CardView) bindings[15];
        this.windText = (TextView) bindings[11];
        this.windCard = (CardView) bindings[9];
        this.windIcon = (ImageView) bindings[10];
        setRootTag(root);
        // Runs after every field is assigned, marking the binding dirty and requesting a rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings, and again after each
            // invalidateAll.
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
            // Reading and resetting under one lock means an invalidateAll from another thread
            // either lands before the reset or leaves the flag set for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one with no tag, is rejected with a
        // RuntimeException that names the tag it found.
        if ("layout/activity_detail_0".equals(view.getTag())) {
            return new ActivityDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
