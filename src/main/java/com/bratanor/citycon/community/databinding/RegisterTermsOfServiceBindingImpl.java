/*
 * Keeps three checkboxes on a registration terms screen in two-way sync with Boolean LiveData
 * values of a ProfileFormViewModel. When a LiveData changes, its observer reaches onFieldChange,
 * which sets a bit in mDirtyFlags. executeBindings then takes and clears those bits, re-reads only
 * the LiveData the bits point to, re-registers their observers and sets each checkbox's checked
 * state. In the other direction, each InverseBindingListener reads a checkbox and writes it back
 * into the matching LiveData. mDirtyFlags is shared between threads and only touched under
 * synchronized(this), and the constructor's invalidateAll ensures the first pass also installs the
 * listeners.
 */
package com.bratanor.citycon.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.bratanor.citycon.community.BR;
import com.bratanor.citycon.community.R;

public class RegisterTermsOfServiceBindingImpl extends RegisterTermsOfServiceBinding {

    /**
     * Maps the IDs of views that have no binding expression to their slots (4 to 9) in the
     * bindings array; slots 0 to 3 hold the root and the three bound checkboxes, which mapBindings
     * finds by tag instead.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.privacy_policy, 6);
        sViewsWithIds.put(R.id.terms_of_service, 7);
        sViewsWithIds.put(R.id.age_check, 8);
        sViewsWithIds.put(R.id.register_btn, 9);
    }
    // listeners
    public InverseBindingListener ageCheckListener = new InverseBindingListener() {
        // Runs when the age checkbox is toggled and copies its new state into
        // viewModel.getAgeCheck(); if the view model or its LiveData is null the change is simply
        // dropped and the checkbox keeps the state the user gave it.
        @Override
        public void onChange() {
            // Inverse of viewModel.getAgeCheck()
            //         is viewModel.getAgeCheck().setValue(checked)
            boolean checked = ageCheckEdit.isChecked();
            // localize variables for thread safety
            // viewModel
            final com.bratanor.citycon.community.viewmodels.ProfileFormViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAgeCheck() != null
            boolean viewModelAgeCheckJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getAgeCheck()
                final androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAgeCheck = viewModel.getAgeCheck();

                viewModelAgeCheckJavaLangObjectNull = (viewModelAgeCheck) != (null);
                if (viewModelAgeCheckJavaLangObjectNull) {


                    // setValue fires the observer registered in slot 0, so onFieldChange sets bit
                    // 0x1 and the next pass writes the same value back to the checkbox, closing
                    // the round trip.
                    viewModelAgeCheck.setValue(((boolean) (checked)));
                }
            }
        }
    };
    /**
     * Same path as ageCheckListener, but from the privacy policy checkbox into
     * viewModel.getPrivacyPolicy(), whose observer uses slot 1 and bit 0x2.
     */
    public InverseBindingListener privacyPolicyListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPrivacyPolicy()
            //         is viewModel.getPrivacyPolicy().setValue(checked)
            boolean checked = privacyPolicyEdit.isChecked();
            // localize variables for thread safety
            // viewModel.getPrivacyPolicy() != null
            boolean viewModelPrivacyPolicyJavaLangObjectNull = false;
            // viewModel
            final com.bratanor.citycon.community.viewmodels.ProfileFormViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getPrivacyPolicy()
                final androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPrivacyPolicy = viewModel.getPrivacyPolicy();

                viewModelPrivacyPolicyJavaLangObjectNull = (viewModelPrivacyPolicy) != (null);
                if (viewModelPrivacyPolicyJavaLangObjectNull) {



                    viewModelPrivacyPolicy.setValue(((boolean) (checked)));
                }
            }
        }
    };
    /**
     * Same path for the terms checkbox into viewModel.getTermsAndConditions(), whose observer uses
     * slot 2 and bit 0x4.
     */
    public InverseBindingListener termsOfServiceListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getTermsAndConditions()
            //         is viewModel.getTermsAndConditions().setValue(checked)
            boolean checked = termsOfServiceEdit.isChecked();
            // localize variables for thread safety
            // viewModel.getTermsAndConditions() != null
            boolean viewModelTermsAndConditionsJavaLangObjectNull = false;
            // viewModel
            final com.bratanor.citycon.community.viewmodels.ProfileFormViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getTermsAndConditions()
                final androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelTermsAndConditions = viewModel.getTermsAndConditions();

                viewModelTermsAndConditionsJavaLangObjectNull = (viewModelTermsAndConditions) != (null);
                if (viewModelTermsAndConditionsJavaLangObjectNull) {



                    viewModelTermsAndConditions.setValue(((boolean) (checked)));
                }
            }
        }
    };
    // property data
    public long mDirtyFlags = -1L;

    /**
     * Resolves all 10 views of the layout (the root, 3 tagged views, 6 listed in sViewsWithIds)
     * into one array before handing it to the private constructor.
     */
    public RegisterTermsOfServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private RegisterTermsOfServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed first is the number of LiveData observer slots (0 to 2) that
        // updateLiveDataRegistration and onFieldChange use; the casts must match the view types
        // the layout puts at those indices.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[8]
                , (android.widget.CheckBox) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.CheckBox) bindings[1]
                , (android.widget.Button) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        // Clears the tags that let mapBindings find these views, so the tags are no longer held on
        // the views.
        this.ageCheckEdit.setTag(null);
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        this.privacyPolicyEdit.setTag(null);
        this.termsOfServiceEdit.setTag(null);
        setRootTag(root);
        // Sets bit 0x10, so the first executeBindings reads every value and also attaches the
        // three inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR is enough because 0x10 is part of every mask tested
            // in executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including ones from a view model or LiveData change, means a pass is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted; any other id returns false so the caller knows the
        // variable was not taken.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.bratanor.citycon.community.viewmodels.ProfileFormViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bratanor.citycon.community.viewmodels.ProfileFormViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is part of masks 0x19, 0x1a and 0x1c, so all three LiveData are fetched
            // again from the new view model, while the listeners are not re-attached since they
            // read mViewModel at the time of each change.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; returning true tells the
        // caller a rebind is needed, false for unknown slots.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAgeCheck((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelPrivacyPolicy((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelTermsAndConditions((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAgeCheck(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAgeCheck, int fieldId) {
        // Only BR._all marks the field dirty; any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPrivacyPolicy(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPrivacyPolicy, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTermsAndConditions(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTermsAndConditions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and is handled by the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ageCheck = false;
        // localize variables for thread safety
        // viewModel
        final com.bratanor.citycon.community.viewmodels.ProfileFormViewModel viewModel = mViewModel;
        boolean viewModelPrivacyPolicyBoolean = false;
        boolean viewModelTermsAndConditionsBoolean = false;


        // 0x1f covers all five bits, so the LiveData reads are skipped entirely when nothing
        // relevant is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is 0x10 | 0x08 | 0x01: a full invalidation, a new view model or an age-check
            // change; for example, with dirtyFlags 0x2 only the privacy block below runs.
            if ((dirtyFlags & 0x19L) != 0) {
                // viewModel.getAgeCheck()
                final androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAgeCheck = viewModel != null ? viewModel.getAgeCheck() : null;
                // Swaps the slot 0 observer to the current LiveData, or drops it when the view
                // model is null; a null LiveData or null value unboxes to false, leaving the box
                // unchecked.
                updateLiveDataRegistration(0, viewModelAgeCheck);
                // read viewModel.getAgeCheck()
                ageCheck = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAgeCheck != null ? viewModelAgeCheck.getValue() : null);
            }
            // 0x1a is 0x10 | 0x08 | 0x02, the privacy policy bit plus the two shared ones.
            if ((dirtyFlags & 0x1aL) != 0) {
                // viewModel.getPrivacyPolicy()
                final androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPrivacyPolicy = viewModel != null ? viewModel.getPrivacyPolicy() : null;
                updateLiveDataRegistration(1, viewModelPrivacyPolicy);
                // read viewModel.getPrivacyPolicy()
                viewModelPrivacyPolicyBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPrivacyPolicy != null ? viewModelPrivacyPolicy.getValue() : null);
            }
            // 0x1c is 0x10 | 0x08 | 0x04, the terms bit plus the two shared ones.
            if ((dirtyFlags & 0x1cL) != 0) {
                // viewModel.getTermsAndConditions()
                final androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelTermsAndConditions = viewModel != null ? viewModel.getTermsAndConditions() : null;
                updateLiveDataRegistration(2, viewModelTermsAndConditions);
                // read viewModel.getTermsAndConditions()
                viewModelTermsAndConditionsBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTermsAndConditions != null ? viewModelTermsAndConditions.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.ageCheckEdit, ageCheck);
        }
        // Only a full invalidation, the constructor's in practice, attaches the listeners; a later
        // setViewModel leaves the existing ones in place.
        if ((dirtyFlags & 0x10L) != 0) {

            // The null argument means no plain OnCheckedChangeListener is installed, only the
            // inverse listener that feeds the LiveData.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.ageCheckEdit, (null), ageCheckListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.privacyPolicyEdit, (null), privacyPolicyListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.termsOfServiceEdit, (null), termsOfServiceListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.privacyPolicyEdit, viewModelPrivacyPolicyBoolean);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.termsOfServiceEdit, viewModelTermsAndConditionsBoolean);
        }
    }

}
