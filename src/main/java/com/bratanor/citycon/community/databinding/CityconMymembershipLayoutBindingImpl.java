/*
 * Keeps the membership screen's views in step with a MyMembershipViewModel through androidx data
 * binding. Setting the view model, or a change in any of its four LiveData values, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * object lock, re-reads only the affected values, and applies them. Boolean values become VISIBLE
 * or GONE on two containers, the see-all view and the empty view. The size of the latest-items
 * list decides whether the two coupon view stubs show and which item each inflated stub binding
 * receives, and any stub bindings that exist are executed at the end of every pass.
 */
package com.bratanor.citycon.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratanor.citycon.community.BR;
import com.bratanor.citycon.community.R;

/**
 * Concrete binding for the membership layout: views found by id go to the superclass fields, and
 * the two untagged containers are kept here in mboundView1 and mboundView4.
 */
public class CityconMymembershipLayoutBindingImpl extends CityconMymembershipLayoutBinding  {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots 0 to 4 are not
     * listed because those views are located through their binding tags instead. Each slot number
     * must agree with the cast at the same index in the private constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.take_in_use, 17);
        sViewsWithIds.put(R.id.parking_benefit_header, 16);
        sViewsWithIds.put(R.id.benefits_view, 14);
        sViewsWithIds.put(R.id.parking_benefit_container, 15);
        sViewsWithIds.put(R.id.parking_benefits_view, 18);
        sViewsWithIds.put(R.id.coupon_guideline, 22);
        sViewsWithIds.put(R.id.disabled_view, 21);
        sViewsWithIds.put(R.id.coupons_container, 20);
        // The two coupon ViewStubs occupy slots 5 and 6, which the constructor wraps in
        // ViewStubProxy objects.
        sViewsWithIds.put(R.id.firstCouponViewStub, 5);
        sViewsWithIds.put(R.id.secondCouponViewStub, 6);
        sViewsWithIds.put(R.id.member_extras_container, 23);
        sViewsWithIds.put(R.id.member_extras, 25);
        sViewsWithIds.put(R.id.member_extra_header, 24);
        sViewsWithIds.put(R.id.view_profile_container, 26);
        sViewsWithIds.put(R.id.view_profile_header, 27);
        sViewsWithIds.put(R.id.login_container, 7);
        sViewsWithIds.put(R.id.for_members_only, 8);
        sViewsWithIds.put(R.id.join, 9);
        sViewsWithIds.put(R.id.sign_in, 10);
        sViewsWithIds.put(R.id.view1, 11);
        sViewsWithIds.put(R.id.benefits_container, 12);
        sViewsWithIds.put(R.id.benefits__header, 13);
        sViewsWithIds.put(R.id.coupons_header, 19);
    }
    /**
     * Containers without an id, kept so executeBindings can set their visibility: mboundView1
     * follows couponsVisible, and mboundView4 follows whether a first coupon exists.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView4;

    /**
     * mapBindings walks the view tree under root and fills a 28-slot array, whose highest used
     * index is 27, before the private constructor casts each slot.
     */
    public CityconMymembershipLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }
    private CityconMymembershipLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable fields, matching the four LiveData registrations
        // 0 to 3 that onFieldChange dispatches on. Each cast must match the view type found at
        // that slot, or a ClassCastException is thrown.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[21]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            );
        // Clears the tags mapBindings relied on to locate these views; the root view is then
        // tagged with this binding by setRootTag below.
        this.couponEmptyView.setTag(null);
        this.couponsSeeAll.setTag(null);
        // Ties any binding created when this stub inflates to this binding, so executeBindings can
        // reach it through getBinding.
        this.firstCouponViewStub.setContainingBinding(this);
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.secondCouponViewStub.setContainingBinding(this);
        setRootTag(root);
        // Marks everything dirty so the first pass binds all views even before a view model is
        // set. With a null view model every value reads as false or as an empty list, so every
        // bound view becomes GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x20 is included in every block mask in
                // executeBindings, so this bit alone forces each block to run.
                mDirtyFlags = 0x20L;
        }
        // Schedules a pass of executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones initial value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted, and any other id returns false. A value of the
        // wrong type fails the cast with a ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.bratanor.citycon.community.viewmodels.MyMembershipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bratanor.citycon.community.viewmodels.MyMembershipViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in all four block masks, so a new view model makes every LiveData be
            // re-read and re-registered.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding's viewModel property before the views themselves are
        // refreshed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is couponsVisible, 1
        // couponShowAllIsVisible, 2 emptyCouponViewIsVisible and 3 latestItems. Unknown slots
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCouponsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCouponShowAllIsVisible((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelEmptyCouponViewIsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLatestItems((androidx.lifecycle.MediatorLiveData<java.util.List<com.bratanor.hyperinutils.models.LatestItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCouponsVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCouponsVisible, int fieldId) {
        // A LiveData change arrives with fieldId BR._all. It sets bit 0x1, which only the
        // couponsVisible mask 0x31 tests, and returns true so the change leads to a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCouponShowAllIsVisible(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelCouponShowAllIsVisible, int fieldId) {
        // Bit 0x2 is tested only by mask 0x32, the see-all block.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyCouponViewIsVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEmptyCouponViewIsVisible, int fieldId) {
        // Bit 0x4 is tested only by mask 0x34, the empty-view block.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLatestItems(androidx.lifecycle.MediatorLiveData<java.util.List<com.bratanor.hyperinutils.models.LatestItem>> ViewModelLatestItems, int fieldId) {
        // Bit 0x8 is tested only by mask 0x38, the latest-items block, which also drives both
        // coupon stubs.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the pending bits and clears them under the lock. A change that
        // arrives while the views are being updated sets fresh bits and triggers its own pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when a block is skipped. Each one is written to a view only
        // under the same mask that computes it, so a skipped block never pushes these zeros or
        // nulls onto a view.
        int cityconMymembershipLayoutViewModelCouponShowAllIsVisibleViewGONEViewVISIBLE = 0;
        com.bratanor.hyperinutils.models.LatestItem latestItemsPos1 = null;
        int cityconMymembershipLayoutViewModelCouponsVisibleViewGONEViewVISIBLE = 0;
        int cityconMymembershipLayoutSecondCardViewVisibility = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxCityconMymembershipLayoutViewModelCouponsVisible = false;
        com.bratanor.citycon.community.viewmodels.MyMembershipViewModel viewModel = mViewModel;
        com.bratanor.hyperinutils.models.LatestItem latestItemsPos0 = null;
        int cityconMymembershipLayoutCardViewVisibility = 0;
        int cityconMymembershipLayoutCouponEmptyViewViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxCityconMymembershipLayoutViewModelCouponShowAllIsVisible = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxCityconMymembershipLayoutViewModelEmptyCouponViewIsVisible = false;
        java.util.List<com.bratanor.hyperinutils.models.LatestItem> cityconMyMembershipLayoutViewModelLatestItems = null;
        java.lang.Boolean cityconMymembershipLayoutViewModelEmptyCouponViewIsVisible = null;
        java.lang.Boolean cityconMymembershipLayoutViewModelCouponsVisible = null;
        java.lang.Boolean cityconMymembershipLayoutViewModelCouponShowAllIsVisible = null;
        int viewModelLatestItemsSize = 0;
        boolean hasFirstCoupon = false;
        boolean hasSecondCoupon = false;
        com.bratanor.hyperinutils.models.LatestItem firstCouponLatestItem = null;
        com.bratanor.hyperinutils.models.LatestItem secondCouponLatestItem = null;

        // 0x3f is the union of the six tracked bits. Each mask below combines one LiveData bit
        // with 0x10, a new view model, and 0x20, a full rebind.
        if ((dirtyFlags & 0x3fL) != 0) {


                if ((dirtyFlags & 0x31L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCouponsVisible = null;
                        if (viewModel != null) {
                            // read viewModel.couponsVisible
                            viewModelCouponsVisible = viewModel.getCouponsVisible();
                        }
                        // Re-registering on every pass moves the observer to the new LiveData when
                        // the view model has changed, and clears slot 0 when the view model or its
                        // LiveData is null.
                        updateLiveDataRegistration(0, viewModelCouponsVisible);

                        if (viewModelCouponsVisible != null) {
                            // read viewModel.couponsVisible.getValue()
                            cityconMymembershipLayoutViewModelCouponsVisible = viewModelCouponsVisible.getValue();
                        }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.couponsVisible.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxCityconMymembershipLayoutViewModelCouponsVisible = androidx.databinding.ViewDataBinding.safeUnbox(cityconMymembershipLayoutViewModelCouponsVisible);

                        // Bits above 0x20 exist only in this local copy and record which branch
                        // was taken. Of them, only 0x8000 and 0x20000 are read later; 0x100 and
                        // 0x200 are not.
                        if ((dirtyFlags & 0x31L) != 0) {
                                if(androidxDatabindingViewDataBindingSafeUnboxCityconMymembershipLayoutViewModelCouponsVisible) {
                                        dirtyFlags |= 0x200L;
                                }
                                else {
                                        dirtyFlags |= 0x100L;
                                }
                        }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.couponsVisible.getValue()) ? View.VISIBLE : View.GONE
                    cityconMymembershipLayoutViewModelCouponsVisibleViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxCityconMymembershipLayoutViewModelCouponsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Same pattern for slot 1: a null view model, LiveData or value reads as false
                // through safeUnbox, which hides couponsSeeAll.
                if ((dirtyFlags & 0x32L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCouponShowAllIsVisible = null;
                        if (viewModel != null) {
                            // read viewModel.couponShowAllIsVisible
                            viewModelCouponShowAllIsVisible = viewModel.getCouponShowAllIsVisible();
                        }
                        updateLiveDataRegistration(1, viewModelCouponShowAllIsVisible);

                        if (viewModelCouponShowAllIsVisible != null) {
                            // read viewModel.couponShowAllIsVisible.getValue()
                            cityconMymembershipLayoutViewModelCouponShowAllIsVisible = viewModelCouponShowAllIsVisible.getValue();
                        }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.couponShowAllIsVisible.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxCityconMymembershipLayoutViewModelCouponShowAllIsVisible = androidx.databinding.ViewDataBinding.safeUnbox(cityconMymembershipLayoutViewModelCouponShowAllIsVisible);

                        if ((dirtyFlags & 0x32L) != 0) {
                                if(androidxDatabindingViewDataBindingSafeUnboxCityconMymembershipLayoutViewModelCouponShowAllIsVisible) {
                                        dirtyFlags |= 0x80L;
                                }
                                else {
                                        dirtyFlags |= 0x40L;
                                }
                        }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.couponShowAllIsVisible.getValue()) ? View.VISIBLE : View.GONE
                    cityconMymembershipLayoutViewModelCouponShowAllIsVisibleViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxCityconMymembershipLayoutViewModelCouponShowAllIsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Slot 2 drives couponEmptyView the same way, with null also meaning GONE.
                if ((dirtyFlags & 0x34L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmptyCouponViewIsVisible = null;
                        if (viewModel != null) {
                            // read viewModel.emptyCouponViewIsVisible
                            viewModelEmptyCouponViewIsVisible = viewModel.getEmptyCouponViewIsVisible();
                        }
                        updateLiveDataRegistration(2, viewModelEmptyCouponViewIsVisible);

                        if (viewModelEmptyCouponViewIsVisible != null) {
                            // read viewModel.emptyCouponViewIsVisible.getValue()
                            cityconMymembershipLayoutViewModelEmptyCouponViewIsVisible = viewModelEmptyCouponViewIsVisible.getValue();
                        }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.emptyCouponViewIsVisible.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxCityconMymembershipLayoutViewModelEmptyCouponViewIsVisible = androidx.databinding.ViewDataBinding.safeUnbox(cityconMymembershipLayoutViewModelEmptyCouponViewIsVisible);

                        if ((dirtyFlags & 0x34L) != 0) {
                                if(androidxDatabindingViewDataBindingSafeUnboxCityconMymembershipLayoutViewModelEmptyCouponViewIsVisible) {
                                        dirtyFlags |= 0x80000L;
                                }
                                else {
                                        dirtyFlags |= 0x40000L;
                                }
                        }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.emptyCouponViewIsVisible.getValue()) ? View.VISIBLE : View.GONE
                    cityconMymembershipLayoutCouponEmptyViewViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxCityconMymembershipLayoutViewModelEmptyCouponViewIsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Slot 3: the list size, which stays 0 when the view model, the LiveData or the
                // list is null, decides how many coupon cards appear.
                if ((dirtyFlags & 0x38L) != 0) {
                        androidx.lifecycle.LiveData<java.util.List<com.bratanor.hyperinutils.models.LatestItem>> viewModelLatestItems = null;
                        if (viewModel != null) {
                            // read viewModel.latestItems
                            viewModelLatestItems = viewModel.getLatestItems();
                        }
                        updateLiveDataRegistration(3, viewModelLatestItems);

                        if (viewModelLatestItems != null) {
                            // read viewModel.latestItems.getValue()
                            cityconMyMembershipLayoutViewModelLatestItems = viewModelLatestItems.getValue();
                        }
                        if (cityconMyMembershipLayoutViewModelLatestItems != null) {
                            // read viewModel.latestItems.getValue().size()
                            viewModelLatestItemsSize = cityconMyMembershipLayoutViewModelLatestItems.size();
                        }

                    // Example: a list of one item gives hasFirstCoupon true and hasSecondCoupon
                    // false; an empty or null list gives both false.
                    hasFirstCoupon = viewModelLatestItemsSize > 0;
                    hasSecondCoupon = viewModelLatestItemsSize > 1;

                        // Bit 0x8000 marks that item 0 exists and 0x20000 that item 1 exists. They
                        // gate the get calls below, so a list of size 1 sets 0x8000 and 0x10000
                        // and never reaches get(1).
                        if ((dirtyFlags & 0x38L) != 0) {
                                if(hasFirstCoupon) {
                                        dirtyFlags |= 0x800L;
                                        dirtyFlags |= 0x8000L;
                                }
                                else {
                                        dirtyFlags |= 0x400L;
                                        dirtyFlags |= 0x4000L;
                                }
                        }
                        if ((dirtyFlags & 0x38L) != 0) {
                                if(hasSecondCoupon) {
                                        dirtyFlags |= 0x2000L;
                                        dirtyFlags |= 0x20000L;
                                }
                                else {
                                        dirtyFlags |= 0x1000L;
                                        dirtyFlags |= 0x10000L;
                                }
                        }

                    // The first card visibility is shared by mboundView4 and the first stub; the
                    // second card visibility applies only to the second stub.
                    cityconMymembershipLayoutCardViewVisibility = ((hasFirstCoupon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    cityconMymembershipLayoutSecondCardViewVisibility = ((hasSecondCoupon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }

        // Reached only after hasSecondCoupon set 0x20000, so the list here holds at least two
        // items. Trace: a list of size 3 sets 0x8000 and 0x20000, items 0 and 1 are read, and item
        // 2 is never shown.
        if ((dirtyFlags & 0x20000L) != 0) {
                if (cityconMyMembershipLayoutViewModelLatestItems != null) {
                    // read viewModel.latestItems.getValue().get(1)
                    latestItemsPos1 = cityconMyMembershipLayoutViewModelLatestItems.get(1);
                }
        }
        // Reached only after hasFirstCoupon set 0x8000, so get(0) has an item to return.
        if ((dirtyFlags & 0x8000L) != 0) {
                if (cityconMyMembershipLayoutViewModelLatestItems != null) {
                    // read viewModel.latestItems.getValue().get(0)
                    latestItemsPos0 = cityconMyMembershipLayoutViewModelLatestItems.get(0);
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {
                // Repeats the size checks, so a stub whose position has no item is given null
                // instead of an item left over from an earlier pass.
                firstCouponLatestItem = ((hasFirstCoupon) ? (latestItemsPos0) : (null));
                secondCouponLatestItem = ((hasSecondCoupon) ? (latestItemsPos1) : (null));
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // An uninflated stub only receives a visibility; by ViewStub behaviour, setting it to
            // VISIBLE inflates the stub.
            if (!this.firstCouponViewStub.isInflated()) {
                this.firstCouponViewStub.getViewStub().setVisibility(cityconMymembershipLayoutCardViewVisibility);
            }
            // A separate check rather than an else, so a stub that the line above has just
            // inflated still receives its item in the same pass.
            if (this.firstCouponViewStub.isInflated()) {
                this.firstCouponViewStub.getBinding().setVariable(BR.latestItem, firstCouponLatestItem);
            }
            // The container with no id follows the first coupon's visibility, so it is hidden
            // whenever the list is empty or null.
            this.mboundView4.setVisibility(cityconMymembershipLayoutCardViewVisibility);
            if (!this.secondCouponViewStub.isInflated()) {
                this.secondCouponViewStub.getViewStub().setVisibility(cityconMymembershipLayoutSecondCardViewVisibility);
            }
            if (this.secondCouponViewStub.isInflated()) {
                this.secondCouponViewStub.getBinding().setVariable(BR.latestItem, secondCouponLatestItem);
            }
        }
        // couponsVisible controls the container held in mboundView1.
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView1.setVisibility(cityconMymembershipLayoutViewModelCouponsVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.couponsSeeAll.setVisibility(cityconMymembershipLayoutViewModelCouponShowAllIsVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.couponEmptyView.setVisibility(cityconMymembershipLayoutCouponEmptyViewViewGONEViewVISIBLE);
        }
        // Runs outside every mask, so inflated coupon bindings apply their own pending changes on
        // each pass, even when this binding's flags did not touch them.
        if (firstCouponViewStub.getBinding() != null) {
            executeBindingsOn(firstCouponViewStub.getBinding());
        }
        if (secondCouponViewStub.getBinding() != null) {
            executeBindingsOn(secondCouponViewStub.getBinding());
        }
    }
    // dirty flag: bits 0-3 are the view model's live data fields, bit 4 the view model, bit 5 a full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
