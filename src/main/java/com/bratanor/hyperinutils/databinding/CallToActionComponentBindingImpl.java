package com.bratanor.hyperinutils.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.bratanor.hyperinutils.BR;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.interfaces.CallToActionHandlerInterface;
import com.bratanor.hyperinutils.models.CallToActionData;

/**
 * Dirty bits in x: one bit per variable in declaration order, then 0x4 for full invalidation.
 */
public class CallToActionComponentBindingImpl extends CallToActionComponentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 of the mapped array is the root, so the icon and label take 1 and 2. The size 3
        // passed to mapBindings must cover the highest slot.
        sViewsWithIds.put(R.id.descriptive_icon, 1);
        sViewsWithIds.put(R.id.label_text, 2);
    }

    // dirty flag
    public long x;

    public CallToActionComponentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CallToActionComponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        setRootTag(root);
        // Starts fully dirty so that the first executeBindings applies every variable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so full invalidation replaces any pending variable
            // bits.
            x = 0x4L;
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
        if (BR.callToActionItem == variableId) {
            setCallToActionItem((CallToActionData) variable);
        } else if (BR.callToActionHandler == variableId) {
            setCallToActionHandler((CallToActionHandlerInterface) variable);
        } else {
            // False tells the caller that this layout has no such variable.
            return false;
        }
        return true;
    }

    @Override
    public void setCallToActionItem(@Nullable CallToActionData callToActionItem) {
        this.mCallToActionItem = callToActionItem;
        synchronized (this) {
            // Marks the item dirty under the same lock that executeBindings uses to read and clear
            // the flags.
            x |= 0x1L;
        }
        notifyPropertyChanged(BR.callToActionItem);
        super.requestRebind();
    }

    @Override
    public void setCallToActionHandler(@Nullable CallToActionHandlerInterface callToActionHandler) {
        this.mCallToActionHandler = callToActionHandler;
        synchronized (this) {
            x |= 0x2L;
        }
        notifyPropertyChanged(BR.callToActionHandler);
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
            // The flags are read and cleared in one locked step. A setter that runs after this
            // point marks them again and is applied on the next pass.
            dirtyFlags = x;
            x = 0;
        }
        // 0x7 covers both variable bits plus full invalidation.
        if ((dirtyFlags & 0x7L) == 0) {
            return;
        }
        final CallToActionData callToActionItem = mCallToActionItem;
        final CallToActionHandlerInterface callToActionHandler = mCallToActionHandler;
        // A null item leaves the icon and label unchanged.
        if (callToActionItem != null) {
            this.descriptiveIcon.setImageDrawable(callToActionItem.getDescriptiveIcon());
            TextViewBindingAdapter.setText(this.labelText, callToActionItem.getLabelText());
        }
        // The listener is rebuilt on every pass, even when only the item changed. A null handler
        // removes it.
        getRoot().setOnClickListener(callToActionHandler == null ? null : v -> callToActionHandler.onClickAction());
    }
}
