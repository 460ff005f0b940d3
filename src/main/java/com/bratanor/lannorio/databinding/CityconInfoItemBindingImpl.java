/*
 * Binds a CityconInfoItem to a layout with an image, a text and a plain view. Setting the item
 * marks bit 0x1 dirty and requests a rebind; invalidateAll marks bit 0x2. executeBindings later
 * reads and clears the flags under the object lock, takes the display image, icon and text from
 * the item and pushes them to the views. Because the constructor calls invalidateAll, the first
 * pass runs even with no item set and hands null values to the views.
 */
package com.bratanor.lannorio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.bratanor.lannorio.BR;
import com.bratanor.lannorio.R;
import com.bratanor.lannorio.data.CityconInfoItem;
import com.bratanor.hyperinutils.adapter.BratanorBindingAdaptersKt;

public class CityconInfoItemBindingImpl extends CityconInfoItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The id-only view goes to slot 3, after the root at 0 and the two tagged views at 1 and
        // 2, which is why mapBindings is asked for 4 slots.
        sViewsWithIds.put(R.id.view, 3);
    }
    // dirty flag
    public long mDirtyFlags = -1;

    public CityconInfoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CityconInfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (View) bindings[3]
        );
        // The view tags are cleared after mapBindings has used them, and setRootTag attaches this
        // binding to the root.
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 forces a full rebind; bit 0x1 marks a new item.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, telling the caller this layout declares no such
        // variable.
        if (BR.cityconInfoItem == variableId) {
            setCityconInfoItem((CityconInfoItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCityconInfoItem(@Nullable CityconInfoItem CityconInfoItem) {
        this.mCityconInfoItem = CityconInfoItem;
        // The flag update is synchronized because executeBindings reads and clears the same field.
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.cityconInfoItem);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields here, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked block means a set arriving mid-binding re-marks
            // the flags and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String cityconInfoItemDisplayImage = null;
        java.lang.String cityconInfoItemItemText = null;
        CityconInfoItem cityconInfoItem = mCityconInfoItem;
        android.graphics.drawable.Drawable cityconInfoItemIcon = null;

        // Mask 0x3 covers both bits: flags 1 (item set) or 2 (invalidateAll) each rebind, while 0
        // skips all view updates.
        if ((dirtyFlags & 0x3L) != 0) {
                if (cityconInfoItem != null) {
                    // read cityconInfoItem.displayImage
                    cityconInfoItemDisplayImage = cityconInfoItem.getDisplayImage();
                    // read cityconInfoItem.itemText
                    cityconInfoItemItemText = cityconInfoItem.getItemText();
                    // read cityconInfoItem.icon
                    cityconInfoItemIcon = cityconInfoItem.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item all three values stay null, so loadImage and setText receive nulls.
            BratanorBindingAdaptersKt.loadImage(this.imageView, cityconInfoItemDisplayImage, cityconInfoItemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, cityconInfoItemItemText);
        }
    }
}
