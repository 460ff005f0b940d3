package com.bratanor.lannorio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bratanor.lannorio.BR;
import com.bratanor.lannorio.R;
import com.bratanor.lannorio.data.MenuItem;
import com.bratanor.hyperinutils.adapter.BratanorBindingAdaptersKt;

/**
 * Dirty bits: 0x1 a new menuItem, 0x2 a full rebind. The item's selection state picks the
 * background, tint, elevation and size of the icon and the width of the whole cell.
 */
public class CityconMenuItemBindingImpl extends CityconMenuItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.text, 2);
    }

    /**
     * Starts with all bits set; invalidateAll in the constructor narrows it to the full-rebind
     * bit.
     */
    public long mDirtyFlags = -1;

    public CityconMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, the icon and the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CityconMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.menuItem == variableId) {
            setMenuItem((MenuItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setMenuItem(@Nullable MenuItem menuItem) {
        this.mMenuItem = menuItem;
        // Bits are or-ed in, so several sets before the rebind are handled in one executeBindings
        // pass.
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.menuItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared under the lock, so a set that comes during binding marks a fresh
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MenuItem menuItem = mMenuItem;
        // With a null item the icon, the cell and the text keep their previous look.
        if ((dirtyFlags & 0x3L) != 0 && menuItem != null) {
            BratanorBindingAdaptersKt.imageViewResource(this.icon, menuItem.getIconRes());
            BratanorBindingAdaptersKt.imageViewBackgroundResource(this.icon, menuItem.bgRes());
            BratanorBindingAdaptersKt.imageViewSrcTint(this.icon, menuItem.iconTintColor());
            BratanorBindingAdaptersKt.imageViewElevation(this.icon, menuItem.elevation());
            BratanorBindingAdaptersKt.imageViewDimens(this.icon, menuItem.size());
            // The cell's size comes from fullWidth and the icon's from size, through the same
            // adapter.
            BratanorBindingAdaptersKt.imageViewDimens(getRoot(), menuItem.fullWidth());
            this.text.setText(menuItem.getText());
        }
    }
}
