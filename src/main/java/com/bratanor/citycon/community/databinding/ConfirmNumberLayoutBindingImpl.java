/*
 * Binds the phone-confirmation layout to its view model in both directions. The user LiveData
 * supplies the number shown in the phone field and the buttonEnabled LiveData drives the continue
 * button, while typing in the field writes the text back into the current user object.
 * setViewModel and the onChange handlers only set dirty bits and request a rebind; executeBindings
 * snapshots and clears the bits, rereads the selected LiveData, moves their observers and writes
 * the views. Bit 0x8 is set only by invalidateAll, which the constructor calls, and it is the only
 * bit that installs the text watcher.
 */
package com.bratanor.citycon.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratanor.citycon.community.BR;
import com.bratanor.citycon.community.R;

public class ConfirmNumberLayoutBindingImpl extends ConfirmNumberLayoutBinding  {

    /**
     * Slots 3 to 5 are looked up by id. Slots 0 to 2 (the root, the phone field and the continue
     * button) are tagged views whose tags the constructor clears.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.phone_w, 5);
    }
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener phoneTextListener = new androidx.databinding.InverseBindingListener() {
        // Runs after each text change once setTextWatcher has installed this listener. It changes
        // the current user through setPhoneNumber rather than LiveData.setValue, so the user
        // LiveData sends no notification and the field is not rebound by its own edit. A null view
        // model, LiveData or user value drops the edit.
        @Override
        public void onChange() {
            // Writes the phone text back to viewModel.user.phoneNumber
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phone);
            // viewModel
            com.bratanor.citycon.community.viewmodels.ConfirmNumberViewModel viewModel = mViewModel;
            // viewModel.user != null
            boolean viewModelUserJavaLangObjectNull = false;
            // viewModel.user
            androidx.lifecycle.MutableLiveData<com.bratanor.user.interfaces.CommunityUserI> viewModelUser = null;
            // viewModel.user.getValue()
            com.bratanor.user.interfaces.CommunityUserI viewModelUserGetValue = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelUser = viewModel.getUser();

                viewModelUserJavaLangObjectNull = (viewModelUser) != (null);
                if (viewModelUserJavaLangObjectNull) {


                    viewModelUserGetValue = viewModelUser.getValue();

                    if (viewModelUserGetValue != null) {

                        viewModelUserGetValue.setPhoneNumber(((java.lang.String) (callbackArg0)));
                    }
                }
            }
        }
    };
    // Constructor
    public ConfirmNumberLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 6 covers slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ConfirmNumberLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots: slot 0 for user and slot 1 for buttonEnabled,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.bratanor.hyperinutils.view.ButtonWithProgressbarView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            );
        this.continueBtn.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.phone.setTag(null);
        setRootTag(root);
        // invalidateAll sets only 0x8. Masks 0xd and 0xe both contain 0x8, so the first pass reads
        // both LiveData values and also installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces the all-ones start value and any pending bits, since 0x8
                // alone selects every block.
                mDirtyFlags = 0x8L;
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
        // Only BR.viewModel is accepted; any other id returns false and stores nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.bratanor.citycon.community.viewmodels.ConfirmNumberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bratanor.citycon.community.viewmodels.ConfirmNumberViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is in both section masks, so a new view model rereads user and buttonEnabled
            // and moves their observers. It is not in the 0x8 block, so the watcher is not
            // installed again; phoneTextListener reads mViewModel at each change and follows the
            // new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 sets 0x1 and slot 1 sets 0x2. LiveData observers report BR._all, so each handler
        // returns true and the base class requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((androidx.lifecycle.MutableLiveData<com.bratanor.user.interfaces.CommunityUserI>) object, fieldId);
            case 1 :
                return onChangeViewModelButtonEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(androidx.lifecycle.MutableLiveData<com.bratanor.user.interfaces.CommunityUserI> ViewModelUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock means a change that lands while the
            // views are written queues another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserMPhoneNumber = null;
        java.lang.Boolean viewModelButtonEnabledJavaLangObjectNullViewModelButtonEnabledGetValue = null;
        com.bratanor.user.interfaces.CommunityUserI viewModelUser = null;
        boolean viewModelButtonEnabledAndroidDatabindingLibsInternalSafeUnboxViewModelButtonEnabledGetValue = false;
        androidx.lifecycle.MutableLiveData<com.bratanor.user.interfaces.CommunityUserI> viewModelUser1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelButtonEnabled = null;
        com.bratanor.citycon.community.viewmodels.ConfirmNumberViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is 0x1 (user) | 0x4 (view model) | 0x8 (full rebind). For example, setting
            // a new user on the LiveData gives dirtyFlags 0x1, which matches 0xd but not 0xe, so
            // only the phone text is rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.user
                    viewModelUser1 = viewModel.getUser();
                }
                    // Registering null releases slot 0. The phone number stays null when the view
                    // model, the LiveData or the user value is null.
                    updateLiveDataRegistration(0, viewModelUser1);


                    // read viewModel.user.getValue()
                    viewModelUser = (viewModelUser1 != null) ? viewModelUser1.getValue() : null;


                    // read viewModel.user.phoneNumber
                    viewModelUserMPhoneNumber = (viewModelUser != null) ? viewModelUser.getPhoneNumber() : null;
            }
            // Mask 0xe is 0x2 | 0x4 | 0x8. safeUnbox maps a null value to false, so setViewEnabled
            // receives false until buttonEnabled holds true.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.buttonEnabled
                    viewModelButtonEnabled = viewModel.getButtonEnabled();
                }
                    updateLiveDataRegistration(1, viewModelButtonEnabled);


                    // read viewModel.buttonEnabled.getValue()
                    viewModelButtonEnabledJavaLangObjectNullViewModelButtonEnabledGetValue = (viewModelButtonEnabled != null) ? viewModelButtonEnabled.getValue() : null;


                    // read auto boxing of viewModel.buttonEnabled.getValue()
                    viewModelButtonEnabledAndroidDatabindingLibsInternalSafeUnboxViewModelButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelButtonEnabledJavaLangObjectNullViewModelButtonEnabledGetValue);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.continueBtn.setViewEnabled(viewModelButtonEnabledAndroidDatabindingLibsInternalSafeUnboxViewModelButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text matches the field's
            // contents, so a rebind with the number already shown leaves the text and cursor
            // untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, viewModelUserMPhoneNumber);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only bit 0x8 reaches this block. The three null callbacks leave the inverse listener
            // as the only reaction to typing, and it is not reinstalled when the view model
            // changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneTextListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.user
        flag 1 (0x2L): viewModel.buttonEnabled
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): initial binding (text watcher)
    flag mapping end*/
}
