package com.bratanor.lannorio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.bratanor.lannorio.BR;
import com.bratanor.lannorio.R;
import com.bratanor.hyperinutils.data.LatestItems;
import com.bratanor.hyperinutils.models.LatestItem;

import java.util.List;

/**
 * Dirty bits: 0x1 offersDataFetched, 0x2 latestOffers, 0x4 eventsDataFetched, 0x8 latestEvents,
 * 0x10 a full rebind. Each rebind hands the first two items of a list to the cards inflated from
 * its view stubs; a stub not yet inflated is skipped.
 */
public class CityconLatestViewBindingImpl extends CityconLatestViewBinding {

    /**
     * Starts with all bits set; invalidateAll in the constructor resets it to 0x10.
     */
    public long mDirtyFlags = -1;

    public CityconLatestViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        if (BR.offersDataFetched == variableId) {
            // A null value here throws when the Boolean is unboxed.
            setOffersDataFetched((Boolean) variable);
        } else if (BR.latestOffers == variableId) {
            setLatestOffers((LatestItems) variable);
        } else if (BR.eventsDataFetched == variableId) {
            setEventsDataFetched((Boolean) variable);
        } else if (BR.latestEvents == variableId) {
            setLatestEvents((LatestItems) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setOffersDataFetched(boolean offersDataFetched) {
        this.mOffersDataFetched = offersDataFetched;
        markDirty(0x1L, BR.offersDataFetched);
    }

    @Override
    public void setLatestOffers(@Nullable LatestItems latestOffers) {
        this.mLatestOffers = latestOffers;
        markDirty(0x2L, BR.latestOffers);
    }

    @Override
    public void setEventsDataFetched(boolean eventsDataFetched) {
        this.mEventsDataFetched = eventsDataFetched;
        markDirty(0x4L, BR.eventsDataFetched);
    }

    @Override
    public void setLatestEvents(@Nullable LatestItems latestEvents) {
        this.mLatestEvents = latestEvents;
        markDirty(0x8L, BR.latestEvents);
    }

    /**
     * Sets the bit, tells observers of fieldId, then asks for a rebind.
     */
    private void markDirty(long flag, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(fieldId);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x13 is the offers flag, the offers list or a full rebind; any of them rebinds both
        // offer cards, only when data is fetched and the list is set.
        if ((dirtyFlags & 0x13L) != 0 && mOffersDataFetched && mLatestOffers != null) {
            bindCards(mLatestOffers.getLatestItems(), R.id.firstOfferStub, R.id.secondOfferStub);
        }
        // 0x1c is the events flag, the events list or a full rebind.
        if ((dirtyFlags & 0x1cL) != 0 && mEventsDataFetched && mLatestEvents != null) {
            bindCards(mLatestEvents.getLatestItems(), R.id.firstEventStub, R.id.secondEventStub);
        }
    }

    private void bindCards(List<LatestItem> items, int... cardIds) {
        // Stops at the shorter of stubs and items: one item fills only the first card, an empty
        // list none.
        for (int i = 0; i < cardIds.length && i < items.size(); i++) {
            View card = getRoot().findViewById(cardIds[i]);
            // No view with this id under the root yet: that card is skipped.
            if (card == null) continue;
            CityconLatestItemBinding binding = DataBindingUtil.getBinding(card);
            // A card gets a binding the first time it is seen; later passes reuse it.
            if (binding == null) binding = DataBindingUtil.bind(card);
            binding.setLatestItem(items.get(i));
            // Applies the item now instead of on the next frame.
            binding.executePendingBindings();
        }
    }
}
