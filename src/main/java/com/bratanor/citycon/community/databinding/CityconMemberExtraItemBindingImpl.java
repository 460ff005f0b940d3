/*
 * Binds one member extra item row: executeBindings writes the item's itemText into
 * memberExtraText, and setCityconMemberExtraItem or invalidateAll mark bits in mDirtyFlags under a
 * lock and schedule that pass. Nothing inside the item is observed, so a later change to the same
 * item's text shows only after the item is set again or the binding is invalidated.
 */
package com.bratanor.citycon.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratanor.citycon.community.BR;
import com.bratanor.citycon.community.R;

public class CityconMemberExtraItemBindingImpl extends CityconMemberExtraItemBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewIdIndexes;

    static {
        // action_icon is found by ID in slot 2; slot 0 is the tagged root ConstraintLayout and
        // slot 1 memberExtraText.
        sViewIdIndexes = new android.util.SparseIntArray();
        sViewIdIndexes.put(R.id.action_icon, 2);
    }

    public CityconMemberExtraItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewIdIndexes));
    }
    private CityconMemberExtraItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.memberExtraText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is invalidate all; the 0x3 mask in executeBindings covers it, so the
                // first pass shows the text.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id but BR.cityconMemberExtraItem; a value of another type fails
        // the cast.
        if (BR.cityconMemberExtraItem == variableId) {
            setCityconMemberExtraItem((com.bratanor.citycon.community.data.MemberExtraItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCityconMemberExtraItem(@Nullable com.bratanor.citycon.community.data.MemberExtraItem CityconMemberExtraItem) {
        this.mCityconMemberExtraItem = CityconMemberExtraItem;
        synchronized(this) {
            // Bit 0x1 marks the item as set, even when it is the same object as before.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cityconMemberExtraItem);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock so a bit set during this pass triggers a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // cityconMemberExtraItem
        com.bratanor.citycon.community.data.MemberExtraItem cityconMemberExtraItem = mCityconMemberExtraItem;
        // cityconMemberExtraItem.itemText
        java.lang.String cityconMemberExtraItemItemText = null;



        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves the text null, which clears memberExtraText.
                if (cityconMemberExtraItem != null) {
                    // read cityconMemberExtraItem.itemText
                    cityconMemberExtraItemItemText = cityconMemberExtraItem.getItemText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memberExtraText, cityconMemberExtraItemItemText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): cityconMemberExtraItem
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    public long mDirtyFlags = -1L;
}
