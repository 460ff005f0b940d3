package com.bratanor.hyperinutils.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.bratanor.hyperinutils.BR;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.models.HeaderData;

/**
 * Dirty bits in x: one bit per variable in declaration order, then 0x2 for full invalidation.
 */
public class OpeningHoursHeaderBindingImpl extends OpeningHoursHeaderBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the label. Slot 0 is the root, which is why the size is 2.
        sViewsWithIds.put(R.id.label, 1);
    }

    // dirty flag
    public long x;

    public OpeningHoursHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private OpeningHoursHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With one variable, 0x2 is the full-invalidation bit.
            x = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return x != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.headerItem == variableId) {
            setHeaderItem((HeaderData) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHeaderItem(@Nullable HeaderData headerItem) {
        this.mHeaderItem = headerItem;
        synchronized (this) {
            x |= 0x1L;
        }
        notifyPropertyChanged(BR.headerItem);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared together under the lock, so a later setHeaderItem is applied on the
            // next pass.
            dirtyFlags = x;
            x = 0;
        }
        // 0x3 covers the header bit plus full invalidation.
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        final HeaderData headerItem = mHeaderItem;
        // A null header clears the label rather than keeping the old text.
        TextViewBindingAdapter.setText(this.label, headerItem == null ? null : headerItem.getLabel());
    }
}
