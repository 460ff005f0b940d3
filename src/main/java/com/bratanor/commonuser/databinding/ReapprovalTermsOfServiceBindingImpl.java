/*
 * Keeps the terms-of-service screen in sync with ReApprovalTermsOfServiceViewModel in both
 * directions. Five LiveData values are observed through local field ids 0 to 4. Each change sets a
 * bit in pendingFlags, and a later executeBindings call clears the bits and pushes only the
 * affected values into the switches and the row visibility. In the other direction, three
 * InverseBindingListeners copy a switch's checked state back into the matching MutableLiveData
 * when the user toggles it. pendingFlags is guarded by synchronized(this) because change callbacks
 * and the rebind pass both touch it.
 */
package com.bratanor.commonuser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import com.bratanor.commonuser.BR;
import com.bratanor.commonuser.R;
import com.bratanor.user.viewmodels.ReApprovalTermsOfServiceViewModel;

public class ReapprovalTermsOfServiceBindingImpl extends ReapprovalTermsOfServiceBinding {

    /**
     * Supplies array slots 5 to 12 for views with ids but no expressions. Slots 0 to 4 hold the
     * root and the four bound views, as the constructor's casts and setTag calls show.
     */
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.title, 5);
        viewIds.put(R.id.description, 6);
        viewIds.put(R.id.terms_of_service_first, 7);
        viewIds.put(R.id.terms_of_service_first_t, 8);
        viewIds.put(R.id.terms_of_service_second_t, 9);
        viewIds.put(R.id.navigation_bar, 10);
        viewIds.put(R.id.continue_btn, 11);
        viewIds.put(R.id.cancel_btn, 12);
    }

    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows it to 64.
     */
    public long pendingFlags = -1;
    /**
     * Copies termsOfServiceSecondS's checked state into getPrivacyPolicy. It does nothing if the
     * view model or that LiveData is null at toggle time.
     */
    public InverseBindingListener privacyListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            boolean termsOfServiceSecondSIsChecked = termsOfServiceSecondS.isChecked();
            // Reads the field when the toggle happens rather than capturing it, so writes go to
            // whichever model is set at that moment.
            ReApprovalTermsOfServiceViewModel viewModel = ReapprovalTermsOfServiceBindingImpl.this.mViewModel;
            boolean hasViewModel = (viewModel != null) ? true : false;
            if (hasViewModel) {
                MutableLiveData<Boolean> viewModelPrivacyPolicy = viewModel.getPrivacyPolicy();

                boolean hasViewModelPrivacyPolicy = (viewModelPrivacyPolicy == null) ? false : true;
                if (hasViewModelPrivacyPolicy) {
                    viewModelPrivacyPolicy.setValue(termsOfServiceSecondSIsChecked);
                }
            }

        }
    };
    /**
     * Same pattern as privacyListener, but copies ageLimitS into getAgeCheck.
     */
    public InverseBindingListener ageLimitListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            boolean ageLimitSIsChecked = ageLimitS.isChecked();
            ReApprovalTermsOfServiceViewModel viewModel = ReapprovalTermsOfServiceBindingImpl.this.mViewModel;
            boolean hasViewModel = (viewModel != null) ? true : false;
            if (hasViewModel) {
                MutableLiveData<Boolean> viewModelAgeCheck = viewModel.getAgeCheck();

                boolean hasViewModelAgeCheck = (viewModelAgeCheck == null) ? false : true;
                if (hasViewModelAgeCheck) {
                    viewModelAgeCheck.setValue(ageLimitSIsChecked);
                }
            }
        }
    };
    /**
     * Same pattern, copying termsOfServiceFirstS into getTermsAndConditions.
     */
    public InverseBindingListener termsListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            boolean termsOfServiceFirstSIsChecked = termsOfServiceFirstS.isChecked();
            ReApprovalTermsOfServiceViewModel viewModel = ReapprovalTermsOfServiceBindingImpl.this.mViewModel;
            boolean hasViewModel = (viewModel != null) ? true : false;
            if (hasViewModel) {
                MutableLiveData<Boolean> viewModelTermsAndConditions = viewModel.getTermsAndConditions();

                boolean hasViewModelTermsAndConditions = (viewModelTermsAndConditions == null) ? false : true;
                if (hasViewModelTermsAndConditions) {
                    viewModelTermsAndConditions.setValue(termsOfServiceFirstSIsChecked);
                }
            }
        }
    };

    public ReapprovalTermsOfServiceBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                               @NonNull View root) {
        // 13 is the size of the bindings array, indices 0 to 12. These match the highest viewIds
        // slot and the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, viewIds));
    }

    private ReapprovalTermsOfServiceBindingImpl(DataBindingComponent bindingComponent, View root,
                                                Object[] bindings) {
        // 5 local fields match the five LiveData registrations, ids 0 to 4, used in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 5
                , (androidx.appcompat.widget.SwitchCompat) bindings[1]
                , (android.widget.Button) bindings[12]
                , (android.widget.Button) bindings[11]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[7]
                , (androidx.appcompat.widget.SwitchCompat) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (android.widget.RelativeLayout) bindings[3]
                , (androidx.appcompat.widget.SwitchCompat) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[5]
        );
        // Clears the tags that marked these views for lookup, now that they are held in fields.
        this.ageLimitS.setTag(null);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.termsOfServiceFirstS.setTag(null);
        this.termsOfServiceSecond.setTag(null);
        this.termsOfServiceSecondS.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first full pass that installs listeners and reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 6 (0x40). Every mask tested in executeBindings includes 0x40 (for
            // example 64 & 0x61 = 0x40), so one full pass refreshes all values and also installs
            // the listeners.
            pendingFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the initial -1.
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted. Any other id returns false, and a value of the wrong type
        // fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.bratanor.user.viewmodels.ReApprovalTermsOfServiceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Replacing the model sets bit 5 (0x20). Every LiveData mask (0x61, 0x62, 0x64, 0x68, 0x70)
     * contains 0x20, so all five values are re-read and re-registered. The 0x40 listener block
     * does not run, because listeners read mViewModel themselves.
     */
    public void setViewModel(@Nullable com.bratanor.user.viewmodels.ReApprovalTermsOfServiceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            pendingFlags |= 0x20L;
        }
        // Lets observers of this binding's viewModel property learn of the change. The rebind
        // request then applies the new values.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the first argument passed to updateLiveDataRegistration in
        // executeBindings. Returning true reports that a bit was set and a rebind is needed. Ids
        // outside 0 to 4 return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAgeCheckVisible((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelPrivacyPolicyVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelAgeCheck((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelPrivacyPolicy((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelTermsAndConditions((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * A LiveData change arrives as BR._all and marks bit 0. Any other field id is ignored and
     * returns false.
     */
    private boolean onChangeViewModelAgeCheckVisible(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelAgeCheckVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same as above for privacyPolicyVisible, bit 1.
     */
    private boolean onChangeViewModelPrivacyPolicyVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPrivacyPolicyVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same for ageCheck, bit 2.
     */
    private boolean onChangeViewModelAgeCheck(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAgeCheck, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                pendingFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same for privacyPolicy, bit 3.
     */
    private boolean onChangeViewModelPrivacyPolicy(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPrivacyPolicy, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                pendingFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same for termsAndConditions, bit 4.
     */
    private boolean onChangeViewModelTermsAndConditions(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTermsAndConditions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                pendingFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes the bits and clears them under the lock. A change that arrives while views are
        // updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        java.lang.Boolean viewModelPrivacyPolicyGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPrivacyPolicyVisible = null;
        java.lang.Boolean viewModelPrivacyPolicyVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelTermsAndConditions = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAgeCheckVisible = null;
        // The model is read once, so the whole pass uses one snapshot even if setViewModel runs
        // concurrently.
        com.bratanor.user.viewmodels.ReApprovalTermsOfServiceViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAgeCheck = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPrivacyPolicy = null;
        java.lang.Boolean viewModelAgeCheckVisibleGetValue = null;
        java.lang.Boolean viewModelTermsAndConditionsGetValue = null;
        boolean viewModelAgeCheckGetValue = false;
        boolean viewModelPrivacyPolicyGetValue1 = false;
        boolean viewModelTermsAndConditionsGetValue1 = false;
        java.lang.Boolean viewModelAgeCheckGetValue1 = null;

        // 0x7f covers bits 0 to 6. If none is set, no values are read, and the view updates below
        // are skipped because their masks fall inside 0x7f.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is bits 0, 5 and 6: a change to ageCheckVisible, a new model or a full rebind.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ageCheckVisible
                    viewModelAgeCheckVisible = viewModel.getAgeCheckVisible();
                }
                // Registering null when there is no model drops any earlier observer on slot 0. A
                // new LiveData becomes the one observed.
                updateLiveDataRegistration(0, viewModelAgeCheckVisible);


                if (viewModelAgeCheckVisible != null) {
                    // read viewModel.ageCheckVisible.getValue()
                    viewModelAgeCheckVisibleGetValue = viewModelAgeCheckVisible.getValue();
                }
            }
            // 0x62 is bits 1, 5 and 6, for privacyPolicyVisible.
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.privacyPolicyVisible
                    viewModelPrivacyPolicyVisible = viewModel.getPrivacyPolicyVisible();
                }
                updateLiveDataRegistration(1, viewModelPrivacyPolicyVisible);


                if (viewModelPrivacyPolicyVisible != null) {
                    // read viewModel.privacyPolicyVisible.getValue()
                    viewModelPrivacyPolicyVisibleGetValue = viewModelPrivacyPolicyVisible.getValue();
                }
            }
            // 0x64 is bits 2, 5 and 6, for ageCheck.
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ageCheck
                    viewModelAgeCheck = viewModel.getAgeCheck();
                }
                updateLiveDataRegistration(2, viewModelAgeCheck);


                if (viewModelAgeCheck != null) {
                    // read viewModel.ageCheck.getValue()
                    viewModelAgeCheckGetValue1 = viewModelAgeCheck.getValue();
                }


                // read safeUnbox(viewModel.ageCheck.getValue())
                viewModelAgeCheckGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAgeCheckGetValue1);
            }
            // 0x68 is bits 3, 5 and 6, for privacyPolicy.
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.privacyPolicy
                    viewModelPrivacyPolicy = viewModel.getPrivacyPolicy();
                }
                updateLiveDataRegistration(3, viewModelPrivacyPolicy);


                if (viewModelPrivacyPolicy != null) {
                    // read viewModel.privacyPolicy.getValue()
                    viewModelPrivacyPolicyGetValue = viewModelPrivacyPolicy.getValue();
                }


                // read safeUnbox(viewModel.privacyPolicy.getValue())
                viewModelPrivacyPolicyGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPrivacyPolicyGetValue);
            }
            // 0x70 is bits 4, 5 and 6, for termsAndConditions.
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.termsAndConditions
                    viewModelTermsAndConditions = viewModel.getTermsAndConditions();
                }
                updateLiveDataRegistration(4, viewModelTermsAndConditions);


                if (viewModelTermsAndConditions != null) {
                    // read viewModel.termsAndConditions.getValue()
                    viewModelTermsAndConditionsGetValue = viewModelTermsAndConditions.getValue();
                }


                // read safeUnbox(viewModel.termsAndConditions.getValue())
                viewModelTermsAndConditionsGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTermsAndConditionsGetValue);
            }
        }
        // The view updates use the same masks as the reads above, so a view is only written when
        // its value was just read. ageLimitS gets safeUnbox of ageCheck, where null becomes false
        // and leaves the switch unchecked.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.ageLimitS, viewModelAgeCheckGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The visibility value stays boxed, so goneUnless may receive null when there is no
            // model or no value.
            com.bratanor.hyperinutils.adapter.BratanorBindingAdaptersKt.goneUnless(this.ageLimitS, viewModelAgeCheckVisibleGetValue);
        }
        // Runs only when bit 6 is set, which only invalidateAll and the initial -1 do. Listeners
        // are installed once per full rebind, not on each model swap.
        if ((dirtyFlags & 0x40L) != 0) {

            // A null OnCheckedChangeListener plus the inverse listener means a toggle only writes
            // the new state back to the view model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.ageLimitS, (android.widget.CompoundButton.OnCheckedChangeListener) null, ageLimitListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.termsOfServiceFirstS, (android.widget.CompoundButton.OnCheckedChangeListener) null, termsListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.termsOfServiceSecondS, (android.widget.CompoundButton.OnCheckedChangeListener) null, privacyListener);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // termsOfServiceFirstS follows termsAndConditions, with null unboxed to false.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.termsOfServiceFirstS, viewModelTermsAndConditionsGetValue1);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The whole termsOfServiceSecond row, not just its switch, follows
            // privacyPolicyVisible.
            com.bratanor.hyperinutils.adapter.BratanorBindingAdaptersKt.goneUnless(this.termsOfServiceSecond, viewModelPrivacyPolicyVisibleGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // termsOfServiceSecondS follows privacyPolicy, with null unboxed to false.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.termsOfServiceSecondS, viewModelPrivacyPolicyGetValue1);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.ageCheckVisible
        flag 1 (0x2L): viewModel.privacyPolicyVisible
        flag 2 (0x4L): viewModel.ageCheck
        flag 3 (0x8L): viewModel.privacyPolicy
        flag 4 (0x10L): viewModel.termsAndConditions
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
