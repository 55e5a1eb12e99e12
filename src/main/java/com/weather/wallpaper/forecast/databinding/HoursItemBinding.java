/*
 * Holds direct references to the five views of an hours_item row, a CardView root containing a
 * LinearLayout with time, description, icon and temperature views. The constructor fills a
 * six-slot array through mapBindings using the id table and casts each slot to its field. No data
 * is bound, so the dirty flags only track whether executeBindings has run since the last
 * invalidateAll, and bind accepts only a view tagged for this layout.
 */
package com.weather.wallpaper.forecast.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weather.wallpaper.forecast.R;

public class HoursItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView descriptionText;

    public final CardView cardView;

    public final ImageView iconImage;

    public final LinearLayout linearLayout;

    public final TextView tempText;

    public final TextView timeText;
    private long mDirtyFlags;

    static {
        // Slot indexes 1 to 5; the CardView root is not listed and takes slot 0.
        sViewsWithIds.put(R.id.linearLayout2, 1);
        sViewsWithIds.put(R.id.time, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.temp, 5);
    }

    public HoursItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Six slots hold the root plus the five listed ids.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.descriptionText = (TextView) bindings[3];
        this.cardView = (CardView) bindings[0];
        // The root must be a CardView; clearing its tag means bind on the same view fails
        // afterwards.
        this.cardView.setTag(null);
        this.iconImage = (ImageView) bindings[4];
        this.linearLayout = (LinearLayout) bindings[1];
        this.tempText = (TextView) bindings[5];
        this.timeText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            dirtyFlags = this.mDirtyFlags;
            // Reset under the lock, so hasPendingBindings reports false until the next
            // invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    public static HoursItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, ends in a RuntimeException naming that tag.
        if ("layout/hours_item_0".equals(view.getTag())) {
            return new HoursItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
