/*
 * Binds the email and phone EditTexts of this form both ways to the user held by a
 * BecomeOneOfUsViewModel: executeBindings copies the user's email address and phone number into
 * the fields, and the two inverse listeners copy typed text back into that user. Changes are kept
 * as bits in mDirtyFlags, set under a lock by invalidateAll, setViewModel and
 * onChangeViewModelUser, then consumed by executeBindings once requestRebind schedules it. The
 * user LiveData is observed in field slot 0, so a new user value reruns the copy.
 */
package com.bratanor.citycon.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratanor.citycon.community.BR;
import com.bratanor.citycon.community.R;

public class BecomeOneOfUsFragmentLayoutBindingImpl extends BecomeOneOfUsFragmentLayoutBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewIdIndexes;

    static {
        // Views found by ID alone fill binding slots 3 to 10; slots 0 to 2 are the tagged root
        // ScrollView, email and phone, the only views with expressions.
        sViewIdIndexes = new android.util.SparseIntArray();
        sViewIdIndexes.put(R.id.progressBar, 3);
        sViewIdIndexes.put(R.id.textView, 4);
        sViewIdIndexes.put(R.id.become_one_of_us, 5);
        sViewIdIndexes.put(R.id.best_offers, 6);
        sViewIdIndexes.put(R.id.introduce_email, 7);
        sViewIdIndexes.put(R.id.email_w, 8);
        sViewIdIndexes.put(R.id.phone_w, 9);
        sViewIdIndexes.put(R.id.submitButtom, 10);
    }

    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener emailInverseListener = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change once the watchers are in place: the entered text is written
        // into the current user only when the view model, its user LiveData and that LiveData's
        // value are all non-null, otherwise the edit is dropped. The user is changed in place and
        // no setValue is made here, so this write does not itself mark slot 0.
        @Override
        public void onChange() {
            // Inverse of viewModel.user.emailAddress
            //         is viewModel.user.setEmailAddress((java.lang.String) enteredText)
            java.lang.String enteredText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelUserJavaLangObjectNull = false;
            // viewModel.user.getValue()
            com.bratanor.user.interfaces.CommunityUserI viewModelUser = null;
            // viewModel.user
            androidx.lifecycle.LiveData<com.bratanor.user.interfaces.CommunityUserI> viewModelUserLiveData = null;
            // viewModel
            com.bratanor.citycon.community.viewmodels.BecomeOneOfUsViewModel viewModel = mViewModel;
            // viewModel.user != null
            boolean viewModelUserLiveDataGetValueJavaLangObjectNull = false;



            viewModelUserJavaLangObjectNull = (viewModel) != (null);
            if (viewModelUserJavaLangObjectNull) {


                viewModelUserLiveData = viewModel.getUser();

                viewModelUserLiveDataGetValueJavaLangObjectNull = (viewModelUserLiveData) != (null);
                if (viewModelUserLiveDataGetValueJavaLangObjectNull) {




                    viewModelUser = viewModelUserLiveData.getValue();


                    if (viewModelUser != null) {
                        // write viewModel.user.emailAddress
                        viewModelUser.setEmailAddress(((java.lang.String) (enteredText)));
                    }
                }
            }
        }
    };
    /**
     * Same null chain as emailInverseListener, writing phone's text through setPhoneNumber; with a
     * view model whose user LiveData holds null, typing in phone changes nothing.
     */
    public androidx.databinding.InverseBindingListener phoneInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.user.phoneNumber
            //         is viewModel.user.setPhoneNumber((java.lang.String) enteredText)
            java.lang.String enteredText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phone);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelUserJavaLangObjectNull = false;
            // viewModel.user.getValue()
            com.bratanor.user.interfaces.CommunityUserI viewModelUser = null;
            // viewModel.user
            androidx.lifecycle.LiveData<com.bratanor.user.interfaces.CommunityUserI> viewModelUserLiveData = null;
            // viewModel
            com.bratanor.citycon.community.viewmodels.BecomeOneOfUsViewModel viewModel = mViewModel;
            // viewModel.user != null
            boolean viewModelUserLiveDataGetValueJavaLangObjectNull = false;



            viewModelUserJavaLangObjectNull = (viewModel) != (null);
            if (viewModelUserJavaLangObjectNull) {


                viewModelUserLiveData = viewModel.getUser();

                viewModelUserLiveDataGetValueJavaLangObjectNull = (viewModelUserLiveData) != (null);
                if (viewModelUserLiveDataGetValueJavaLangObjectNull) {




                    viewModelUser = viewModelUserLiveData.getValue();


                    if (viewModelUser != null) {
                        // write viewModel.user.phoneNumber
                        viewModelUser.setPhoneNumber(((java.lang.String) (enteredText)));
                    }
                }
            }
        }
    };

    /**
     * mapBindings fills an 11-slot array from the inflated root, by tag for slots 0 to 2 and by
     * sViewIdIndexes for the rest.
     */
    public BecomeOneOfUsFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewIdIndexes));
    }
    private BecomeOneOfUsFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, only slot 0 (the user LiveData); each array index
        // here must match sViewIdIndexes and the layout tags.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // The binding tags used by mapBindings are cleared once the views are held in fields.
        this.email.setTag(null);
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        this.phone.setTag(null);
        setRootTag(root);
        // Schedules the first pass; invalidateAll is the only setter of bit 0x4, so without it the
        // text watchers would never be installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x4; the 0x7 mask in executeBindings includes it, so one
                // full pass refreshes both texts and installs the watchers.
                mDirtyFlags = 0x4L;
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

    /**
     * Only BR.viewModel is handled; any other id changes nothing and returns false, and a value of
     * the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.bratanor.citycon.community.viewmodels.BecomeOneOfUsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bratanor.citycon.community.viewmodels.BecomeOneOfUsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies in the 0x7 mask, so the next pass re-reads user from the new view model
            // and moves the slot 0 observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the user LiveData registered in executeBindings; other slots are not watched
        // and report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((androidx.lifecycle.MutableLiveData<com.bratanor.user.interfaces.CommunityUserI>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(androidx.lifecycle.MutableLiveData<com.bratanor.user.interfaces.CommunityUserI> ViewModelUser, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1, and true lets the caller request a
        // rebind; LiveData changes arrive only while the binding has a lifecycle owner.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a bit set while this pass runs stays
            // set and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.user
        androidx.lifecycle.LiveData<com.bratanor.user.interfaces.CommunityUserI> viewModelUser = null;
        // viewModel.user.emailAddress
        java.lang.String viewModelUserEmailAddress = null;
        // viewModel.user.getValue()
        com.bratanor.user.interfaces.CommunityUserI viewModelUserValue = null;
        // viewModel
        com.bratanor.citycon.community.viewmodels.BecomeOneOfUsViewModel viewModel = mViewModel;
        // viewModel.user.phoneNumber
        java.lang.String viewModelUserPhoneNumber = null;
        // viewModel.user.getValue() != null
        boolean viewModelUserValueJavaLangObjectNull = false;



        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser = viewModel.getUser();
                }
                // Called even with null: the slot 0 observer moves to the current LiveData, or is
                // dropped when there is none, so a replaced view model's old LiveData stops
                // marking this binding.
                updateLiveDataRegistration(0, viewModelUser);


                if (viewModelUser != null) {
                    // read viewModel.user.getValue()
                    viewModelUserValue = viewModelUser.getValue();
                }


                // A null user leaves both strings null, and the setText calls below then clear the
                // two fields.
                viewModelUserValueJavaLangObjectNull = (viewModelUserValue) != (null);
                if (viewModelUserValueJavaLangObjectNull) {


                    // read viewModel.user.emailAddress
                    viewModelUserEmailAddress = viewModelUserValue.getEmailAddress();
                    // read viewModel.user.phoneNumber
                    viewModelUserPhoneNumber = viewModelUserValue.getPhoneNumber();
                }
        }
        // TextViewBindingAdapter.setText leaves a field alone when its content already matches, so
        // text written by an inverse listener and copied back here does not reset the field.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelUserEmailAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, viewModelUserPhoneNumber);
        }
        // Only a full refresh installs the watchers; a pass from a new user value alone
        // (dirtyFlags 0x1) updates the texts but skips this block.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneInverseListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.user
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    public long mDirtyFlags = -1L;
}
