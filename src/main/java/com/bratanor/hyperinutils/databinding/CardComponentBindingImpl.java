package com.bratanor.hyperinutils.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.bratanor.hyperinutils.BR;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.adapter.BratanorBindingAdaptersKt;
import com.bratanor.hyperinutils.helpers.ImageHelper;
import com.bratanor.hyperinutils.models.CardData;

/**
 * Dirty bits in x: one bit per variable in declaration order, then 0x4 for full invalidation.
 */
public class CardComponentBindingImpl extends CardComponentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 match the casts in the private constructor. Slot 0 is the root, which is
        // why the size is 5.
        sViewsWithIds.put(R.id.media_image, 1);
        sViewsWithIds.put(R.id.primary_text, 2);
        sViewsWithIds.put(R.id.supporting_text, 3);
        sViewsWithIds.put(R.id.caption_text, 4);
    }

    // dirty flag
    public long x;

    public CardComponentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private CardComponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidation bit, set above the two variable bits.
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
        if (BR.componentItem == variableId) {
            setComponentItem((CardData) variable);
        } else if (BR.handler == variableId) {
            setHandler((ImageHelper) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setComponentItem(@Nullable CardData componentItem) {
        this.mComponentItem = componentItem;
        synchronized (this) {
            x |= 0x1L;
        }
        notifyPropertyChanged(BR.componentItem);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable ImageHelper handler) {
        this.mHandler = handler;
        synchronized (this) {
            x |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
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
            // Read and cleared together under the lock, so later changes wait for the next pass.
            dirtyFlags = x;
            x = 0;
        }
        // 0x7 is both variable bits plus full invalidation.
        if ((dirtyFlags & 0x7L) == 0) {
            return;
        }
        final CardData componentItem = mComponentItem;
        final ImageHelper handler = mHandler;
        // Returns before any view is touched, so a null item also skips the image load and leaves
        // the old texts in place.
        if (componentItem == null) {
            return;
        }
        // Without a handler the image is left as it was, while the texts below still update.
        if (handler != null) {
            BratanorBindingAdaptersKt.loadImageWithBlurredBackground(this.mediaImage, componentItem.getMediaDisplayImageUrl(),
                    componentItem.getMediaId(), handler, componentItem.getMediaPlaceHolderDrawable());
        }
        TextViewBindingAdapter.setText(this.primaryText, componentItem.getPrimaryText());
        TextViewBindingAdapter.setText(this.supportingText, componentItem.getSupportingText());
        TextViewBindingAdapter.setText(this.captionText, componentItem.getCaptionText());
        // Caption visibility follows whether a caption exists. Null counts as none; an empty
        // string does not.
        BratanorBindingAdaptersKt.goneUnless(this.captionText, componentItem.getCaptionText() != null);
    }
}
