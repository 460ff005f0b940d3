/*
 * Binds a five-field profile form to the user object held in the ProfileFormViewModel's
 * getCommunityUser() LiveData, in both directions. executeBindings copies dateOfBirth, firstName,
 * lastName, gender and postalCode into the EditText fields whenever the model is set, the LiveData
 * emits, or invalidateAll runs; the three bits of mDirtyFlags record which of these happened. Five
 * InverseBindingListener fields send each field's text back through the matching setter on the
 * user object currently in the LiveData. Those setters change that object in place and do not set
 * the LiveData again, so typing does not by itself lead to a rebind of this binding. Every read
 * and write of the mask happens under synchronized(this).
 */
package com.bratanor.citycon.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratanor.citycon.community.BR;
import com.bratanor.citycon.community.R;

public class ProfileFormBindingImpl extends ProfileFormBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of the five wrapper layouts and the next button to slots 6 to 11; slots 0
        // to 5 (root, firstname, lastname, userGenderEt, birthYearEt, zipcode) are the views whose
        // tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.firstname_w, 6);
        sViewsWithIds.put(R.id.lastname_w, 7);
        sViewsWithIds.put(R.id.user_gender_w, 8);
        sViewsWithIds.put(R.id.birth_year_w, 9);
        sViewsWithIds.put(R.id.zipcode_w, 10);
        sViewsWithIds.put(R.id.next_btn, 11);
    }
    // listeners
    public androidx.databinding.InverseBindingListener birthYearEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change of birthYearEt once executeBindings installs it, reading
        // mViewModel at call time so it follows a model swap.
        @Override
        public void onChange() {
            // Inverse of viewModel.communityUser.dateOfBirth
            //         is viewModel.getCommunityUser().getValue().setDateOfBirth((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(birthYearEt);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.communityUser != null
            boolean viewModelCommunityUserJavaLangObjectNull = false;
            // viewModel.communityUser.get ()
            com.bratanor.user.interfaces.CommonCommunityUserI viewModelCommunityUserGet = null;
            // viewModel.communityUser.get () != null
            boolean viewModelCommunityUserJavaLangObjectNull1 = false;
            // viewModel
            com.bratanor.citycon.community.viewmodels.ProfileFormViewModel viewModel = mViewModel;
            androidx.lifecycle.LiveData<com.bratanor.user.interfaces.CommunityUserI> viewModelCommunityUser = null;


            // Each link of viewModel, communityUser LiveData and its current value is checked in
            // turn; if any is null the typed text is stored nowhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCommunityUser = viewModel.getCommunityUser();

                viewModelCommunityUserJavaLangObjectNull = (viewModelCommunityUser) != (null);
                if (viewModelCommunityUserJavaLangObjectNull) {


                    // Takes the object currently in the LiveData, so a later setValue with a
                    // different user leaves earlier edits on the old object.
                    viewModelCommunityUserGet = viewModelCommunityUser.getValue();

                    viewModelCommunityUserJavaLangObjectNull1 = (viewModelCommunityUserGet) != (null);
                    if (viewModelCommunityUserJavaLangObjectNull1) {





                        // Writes the raw text, possibly empty, into the user object without
                        // touching the LiveData.
                        viewModelCommunityUserGet.setDateOfBirth(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener firstnameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same null chain as the birth year listener, but for the firstname field and
        // setFirstName.
        @Override
        public void onChange() {
            // Inverse of viewModel.communityUser.firstName
            //         is viewModel.getCommunityUser().getValue().setFirstName((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstname);
            // viewModel
            com.bratanor.citycon.community.viewmodels.ProfileFormViewModel viewModel = mViewModel;
            // viewModel.communityUser != null
            boolean viewModelCommunityUserJavaLangObjectNull = false;
            // viewModel.communityUser.get ()
            com.bratanor.user.interfaces.CommonUserI viewModelCommunityUserGet = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.LiveData<com.bratanor.user.interfaces.CommunityUserI> viewModelCommunityUser = null;


            // A null model, LiveData or user drops the edit.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCommunityUser = viewModel.getCommunityUser();

                viewModelCommunityUserJavaLangObjectNull = (viewModelCommunityUser) != (null);
                if (viewModelCommunityUserJavaLangObjectNull) {


                    viewModelCommunityUserGet = viewModelCommunityUser.getValue();

                    if ((viewModelCommunityUserGet) != (null)) {




                        // Mutates the user object in place; no observer of the LiveData is
                        // notified by this call.
                        viewModelCommunityUserGet.setFirstName(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener lastnameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Sends the lastname field's text to setLastName through the same three null checks.
        @Override
        public void onChange() {
            // Inverse of viewModel.communityUser.lastName
            //         is viewModel.getCommunityUser().getValue().setLastName((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastname);
            // viewModel.communityUser
            androidx.lifecycle.LiveData<com.bratanor.user.interfaces.CommunityUserI> viewModelCommunityUser = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.communityUser != null
            boolean viewModelCommunityUserJavaLangObjectNull = false;
            // viewModel
            com.bratanor.citycon.community.viewmodels.ProfileFormViewModel viewModel = mViewModel;
            // viewModel.communityUser.get ()
            com.bratanor.user.interfaces.CommonUserI viewModelCommunityUserGet1 = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCommunityUser = viewModel.getCommunityUser();

                viewModelCommunityUserJavaLangObjectNull = (viewModelCommunityUser) != (null);
                if (viewModelCommunityUserJavaLangObjectNull) {



                    viewModelCommunityUserGet1 = viewModelCommunityUser.getValue();

                    if ((viewModelCommunityUserGet1) != (null)) {




                        // The object changed here is the one the LiveData holds at this moment.
                        viewModelCommunityUserGet1.setLastName(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener userGenderEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Sends userGenderEt's text, whatever the user typed, to setGender through the same null
        // checks.
        @Override
        public void onChange() {
            // Inverse of viewModel.communityUser.gender
            //         is viewModel.getCommunityUser().getValue().setGender((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userGenderEt);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.bratanor.citycon.community.viewmodels.ProfileFormViewModel viewModel = mViewModel;
            // viewModel.communityUser.get ()
            com.bratanor.user.interfaces.CommonCommunityUserI viewModelCommunityUserGet = null;
            // viewModel.communityUser.get () != null
            boolean viewModelCommunityUserJavaLangObjectNull = false;
            // viewModel.communityUser != null
            boolean viewModelCommunityUserJavaLangObjectNull1 = false;
            androidx.lifecycle.LiveData<com.bratanor.user.interfaces.CommunityUserI> viewModelCommunityUser = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCommunityUser = viewModel.getCommunityUser();

                viewModelCommunityUserJavaLangObjectNull1 = (viewModelCommunityUser) != (null);
                if (viewModelCommunityUserJavaLangObjectNull1) {


                    viewModelCommunityUserGet = viewModelCommunityUser.getValue();

                    viewModelCommunityUserJavaLangObjectNull = (viewModelCommunityUserGet) != (null);
                    if (viewModelCommunityUserJavaLangObjectNull) {




                        // Stores the raw string; no checking of its content happens here.
                        viewModelCommunityUserGet.setGender(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener zipcodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Sends the zipcode field's text to setPostalCode through the same null checks.
        @Override
        public void onChange() {
            // Inverse of viewModel.communityUser.postalCode
            //         is viewModel.getCommunityUser().getValue().setPostalCode((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(zipcode);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.bratanor.citycon.community.viewmodels.ProfileFormViewModel viewModel = mViewModel;
            // viewModel.communityUser
            androidx.lifecycle.LiveData<com.bratanor.user.interfaces.CommunityUserI> viewModelCommunityUser = null;
            // viewModel.communityUser != null
            boolean viewModelCommunityUserJavaLangObjectNull1 = false;
            // viewModel.communityUser.get ()
            com.bratanor.user.interfaces.CommonCommunityUserI viewModelCommunityUserGet2 = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCommunityUser = viewModel.getCommunityUser();

                viewModelCommunityUserJavaLangObjectNull1 = (viewModelCommunityUser) != (null);
                if (viewModelCommunityUserJavaLangObjectNull1) {



                    viewModelCommunityUserGet2 = viewModelCommunityUser.getValue();

                    if ((viewModelCommunityUserGet2) != (null)) {




                            // Like the other listeners, this changes the user object in place and
                            // sets no dirty bit.
                            viewModelCommunityUserGet2.setPostalCode(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * All bits set until the constructor's invalidateAll replaces the value with 0x4; bit meanings
     * are listed at the end of the class.
     */
    public long mDirtyFlags = -1;

    public ProfileFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array for slots 0 to 11, using sViewsWithIds for slots 6 to
        // 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ProfileFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single LiveData slot, 0, used for communityUser; the array gives
        // birthYearEt slot 4, firstname 1, lastname 2, userGenderEt 3 and zipcode 5, each followed
        // by its wrapper layout.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.EditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.Button) bindings[11]
            , (android.widget.EditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            );
        // Tags of the bound views are cleared here, then setRootTag links root to this binding.
        this.birthYearEt.setTag(null);
        this.firstname.setTag(null);
        this.lastname.setTag(null);
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        this.userGenderEt.setTag(null);
        this.zipcode.setTag(null);
        setRootTag(root);
        // Schedules the first pass, the only kind that installs the five text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4, the bit that is inside the 0x7 read mask and alone gates the
                // watcher step, so one pass both fills the fields and installs the watchers.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the initial -1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel id is applied; other ids return false, and a value of the wrong type
        // throws ClassCastException in the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.bratanor.citycon.community.viewmodels.ProfileFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bratanor.citycon.community.viewmodels.ProfileFormViewModel ViewModel) {
        // Sets the model before marking bit 0x2 so the pass reads the new model; 0x2 is in the 0x7
        // read mask but not in the 0x4 watcher mask.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Watchers are not reinstalled because their listeners already read mViewModel when they
        // fire.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered LiveData; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCommunityUser((androidx.lifecycle.MutableLiveData<com.bratanor.user.interfaces.CommonCommunityUserI>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCommunityUser(androidx.lifecycle.MutableLiveData<com.bratanor.user.interfaces.CommonCommunityUserI> ViewModelCommunityUser, int fieldId) {
        // Only a fieldId of BR._all sets bit 0x1; returning true lets the base class schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes the mask under the lock so bits set during this pass trigger another
        // pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCommunityUserGetDateOfBirth = null;
        // viewModel.communityUser.get () != null
        boolean viewModelCommunityUserJavaLangObjectNull = false;
        java.lang.String viewModelCommunityUserGetPostalCode = null;
        java.lang.String viewModelCommunityUserGetFirstName = null;
        java.lang.String viewModelCommunityUserGetLastName = null;
        com.bratanor.citycon.community.viewmodels.ProfileFormViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.bratanor.user.interfaces.CommunityUserI> viewModelCommunityUser = null;
        com.bratanor.user.interfaces.CommunityUserI viewModelCommunityUserGet = null;
        java.lang.String viewModelCommunityUserGetGender = null;

        // 0x7 covers the LiveData, model and first-pass bits, so any of them re-reads the user.
        // Example: after setViewModel, dirtyFlags is 0x2, 0x2 & 0x7 is nonzero, so fields refresh,
        // while 0x2 & 0x4 is 0 and the watcher step is skipped.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read viewModel.communityUser
                    viewModelCommunityUser = (viewModel != null) ? viewModel.getCommunityUser() : null;
                    // Moves the slot 0 observer to the current model's LiveData, or detaches it
                    // when that is null, so the old model's user no longer triggers passes.
                    updateLiveDataRegistration(0, viewModelCommunityUser);


                    // read viewModel.communityUser.get ()
                    viewModelCommunityUserGet = (viewModelCommunityUser != null) ? viewModelCommunityUser.getValue() : null;

                    // viewModel.communityUser.get () != null
                    viewModelCommunityUserJavaLangObjectNull = (viewModelCommunityUserGet) != (null);
                    // With no model, LiveData or user, all five strings stay null and are still
                    // written below, replacing the fields' text with null.
                    if (viewModelCommunityUserJavaLangObjectNull) {



                        viewModelCommunityUserGetDateOfBirth = viewModelCommunityUserGet.getDateOfBirth();
                        viewModelCommunityUserGetPostalCode = viewModelCommunityUserGet.getPostalCode();
                        viewModelCommunityUserGetFirstName = viewModelCommunityUserGet.getFirstName();
                        viewModelCommunityUserGetLastName = viewModelCommunityUserGet.getLastName();
                        viewModelCommunityUserGetGender = viewModelCommunityUserGet.getGender();
                    }
        }
        // Same 0x7 mask as the read step, so the five fields are always written together from one
        // snapshot of the user.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthYearEt, viewModelCommunityUserGetDateOfBirth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstname, viewModelCommunityUserGetFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastname, viewModelCommunityUserGetLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userGenderEt, viewModelCommunityUserGetGender);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zipcode, viewModelCommunityUserGetPostalCode);
        }
        // Only bit 0x4 installs watchers: the constructor's invalidateAll and any later
        // invalidateAll call.
        if ((dirtyFlags & 0x4L) != 0) {

            // The three nulls mean no before, on or after text callbacks; only the inverse
            // listener hears text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.birthYearEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, birthYearEtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstname, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstnameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastname, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastnameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userGenderEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userGenderEtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.zipcode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, zipcodeandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.communityUser
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
