package com.bratanor.hyperinutils.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.bratanor.hyperinutils.BR;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.adapter.BratanorBindingAdaptersKt;
import com.bratanor.hyperinutils.adapter.StoreRow;
import com.daimajia.swipe.SwipeLayout;

/**
 * Dirty bits in x: one bit per variable in declaration order, then 0x2 for full invalidation.
 */
public class StoreListItemBindingImpl extends StoreListItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 8 line up with the casts in the private constructor. Slot 0 is the root,
        // which is why the size is 9.
        sViewsWithIds.put(R.id.shortcuts, 1);
        sViewsWithIds.put(R.id.coupon_shortcut, 2);
        sViewsWithIds.put(R.id.lunch_shortcut, 3);
        sViewsWithIds.put(R.id.offer_shortcut, 4);
        sViewsWithIds.put(R.id.surface, 5);
        sViewsWithIds.put(R.id.logo, 6);
        sViewsWithIds.put(R.id.store_name, 7);
        sViewsWithIds.put(R.id.floor_name, 8);
    }

    // dirty flag
    public long x;

    public StoreListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private StoreListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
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
        if (BR.store == variableId) {
            setStore((StoreRow) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setStore(@Nullable StoreRow store) {
        this.mStore = store;
        synchronized (this) {
            x |= 0x1L;
        }
        notifyPropertyChanged(BR.store);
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
            // Cleared under the lock, so a store set after this point is bound on the next pass.
            x = 0;
        }
        // 0x3 covers the store bit plus full invalidation.
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        final StoreRow store = mStore;
        // A null store returns before anything is bound, so the row keeps the previous store's
        // content and listeners.
        if (store == null) {
            return;
        }
        TextViewBindingAdapter.setText(this.storeName, store.getStoreName());
        TextViewBindingAdapter.setText(this.floorName, store.getFloorName());
        BratanorBindingAdaptersKt.loadImage(this.logo, store.getLogoURL(), R.drawable.im_store_img_placeholder);
        // Each shortcut follows whether the store has that kind of content.
        BratanorBindingAdaptersKt.goneUnless(this.couponShortcut, store.getHasCoupons());
        BratanorBindingAdaptersKt.goneUnless(this.lunchShortcut, store.getHasLunchMenu());
        BratanorBindingAdaptersKt.goneUnless(this.offerShortcut, store.getHasOffers());
        // The root must be a SwipeLayout, or this cast throws. Swiping follows whether the store
        // has any shortcut.
        BratanorBindingAdaptersKt.swipeEnabled((SwipeLayout) getRoot(), store.getHasShortcuts());
        // The listeners are bound to this store on every pass, so a recycled row never calls back
        // into a previous store.
        this.couponShortcut.setOnClickListener(store::onClickCoupon);
        this.lunchShortcut.setOnClickListener(store::onClickLunch);
        this.offerShortcut.setOnClickListener(store::onClickOffer);
    }
}
