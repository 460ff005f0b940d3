/*
 * Binds a SeparatorRow to a layout's name text view, showing the row's title in the row's
 * typeface. setSeparator and invalidateAll set bits in x and request a rebind. executeBindings
 * takes and clears those bits under the instance lock, then reads title and typeface once and
 * applies both together. setVariable accepts only BR.separator and returns false for any other id.
 */
package com.bratanor.hyperinutils.databinding;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bratanor.hyperinutils.BR;
import com.bratanor.hyperinutils.adapter.SeparatorRow;

public class StoreListSeparatorBindingImpl extends StoreListSeparatorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public StoreListSeparatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: the root LinearLayout at index 0 and, at index 1, the TextView the
        // superclass keeps as name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private StoreListSeparatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.x = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit; the constructor sets it so the first pass runs even
            // before any separator is set.
            x = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (x != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.separator == variableId) {
            setSeparator((SeparatorRow) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSeparator(@Nullable SeparatorRow Separator) {
        this.mSeparator = Separator;
        synchronized (this) {
            // 0x1 marks the separator as changed; ORing keeps a pending 0x2.
            x |= 0x1L;
        }
        notifyPropertyChanged(BR.separator);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing x under the lock means a setter that runs during this pass sets
            // a fresh bit and gets its own later pass.
            dirtyFlags = x;
            x = 0;
        }
        SeparatorRow Separator = mSeparator;
        String androidxDatabindingViewDataBindingSeparatorTitle = null;
        Typeface androidxDatabindingViewDataBindingSeparatorTypeface = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no separator, title and typeface both stay null, and null is what gets passed
            // to the text view for both.
            if (Separator != null) {
                // read Separator.title
                androidxDatabindingViewDataBindingSeparatorTitle = Separator.getTitle();
                // read Separator.typeface
                androidxDatabindingViewDataBindingSeparatorTypeface = Separator.getTypeface();
            }
        }
        // Same 0x3 mask as above: for example, x = 0x2 after invalidateAll is enough to apply the
        // values.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.name, androidxDatabindingViewDataBindingSeparatorTitle);
            this.name.setTypeface(androidxDatabindingViewDataBindingSeparatorTypeface);
        }
    }
    // dirty flag
    public long x;
}
