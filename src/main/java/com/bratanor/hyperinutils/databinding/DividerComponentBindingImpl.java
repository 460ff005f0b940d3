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
import com.bratanor.hyperinutils.models.DividerData;

/**
 * Dirty bits in x: one bit per variable in declaration order, then 0x2 for full invalidation.
 */
public class DividerComponentBindingImpl extends DividerComponentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.divider_line, 1);
        // Slots 1 and 2 match the casts below. Slot 0 is the root, which is why the size is 3.
        sViewsWithIds.put(R.id.label, 2);
    }

    // dirty flag
    public long x;

    public DividerComponentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DividerComponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (TextView) bindings[2]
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
        if (BR.divider == variableId) {
            setDivider((DividerData) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDivider(@Nullable DividerData divider) {
        this.mDivider = divider;
        synchronized (this) {
            // Marks the divider dirty under the lock that executeBindings reads and clears.
            x |= 0x1L;
        }
        notifyPropertyChanged(BR.divider);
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
            dirtyFlags = x;
            x = 0;
        }
        // 0x3 covers the divider bit plus full invalidation.
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        final DividerData divider = mDivider;
        // A null divider clears the label rather than leaving the old text.
        TextViewBindingAdapter.setText(this.label, divider == null ? null : divider.getLabel());
    }
}
