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
import com.bratanor.hyperinutils.adapter.BratanorBindingAdaptersKt;
import com.bratanor.hyperinutils.models.LatestItem;

/**
 * Dirty bits: 0x1 a new latestItem, 0x2 a full rebind. A null item leaves the card as it is.
 */
public class CityconLatestItemBindingImpl extends CityconLatestItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.latest_item_image, 1);
        sViewsWithIds.put(R.id.latest_item_name, 2);
        sViewsWithIds.put(R.id.latest_item_title, 3);
    }

    /**
     * Starts with all bits set; invalidateAll in the constructor narrows it to the full-rebind
     * bit.
     */
    public long mDirtyFlags = -1;

    public CityconLatestItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root and the three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CityconLatestItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // The root's tag is cleared above, then set to this binding, so DataBindingUtil.getBinding
        // can find it.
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
        if (BR.latestItem == variableId) {
            setLatestItem((LatestItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLatestItem(@Nullable LatestItem latestItem) {
        this.mLatestItem = latestItem;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.latestItem);
        // Bits are or-ed in, so several sets before the rebind are handled in one executeBindings
        // pass.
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
        LatestItem item = mLatestItem;
        // With a null item the texts and image keep what they showed before.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            this.latestItemTitle.setText(item.getTitle());
            this.latestItemName.setText(item.getDisplayName());
            BratanorBindingAdaptersKt.loadImage(this.latestItemImage, item.getDisplayImageUrl(), item.getPlaceHolderDrawable());
        }
    }
}
