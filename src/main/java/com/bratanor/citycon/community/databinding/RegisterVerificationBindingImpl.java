/*
 * Binds a code verification screen to a CodeVerificationModel, using the same dirty-bit scheme as
 * the terms screen. The code field is two-way: typed text goes into the pin code LiveData, and the
 * LiveData value is written back as text. The description text and the enabled state of
 * registerBtn are one-way, read from their LiveData in executeBindings. LiveData observers in
 * slots 0 to 2 set bits 0x1 to 0x4 through onFieldChange, setViewModel sets 0x8, invalidateAll
 * sets 0x10, and all bits are guarded by synchronized(this).
 */
package com.bratanor.citycon.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.bratanor.citycon.community.BR;
import com.bratanor.citycon.community.R;

public class RegisterVerificationBindingImpl extends RegisterVerificationBinding {

    /**
     * Slots 4 to 6 are views without binding expressions; slots 0 to 3 are the root and the bound
     * views located by tag.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.code_lbl, 5);
        sViewsWithIds.put(R.id.did_not_receive, 6);
    }
    // listeners
    public InverseBindingListener pinCodeListener = new InverseBindingListener() {
        // Runs on each text change in the code field and stores the text in
        // viewModel.getPinCode(); with a null view model or LiveData the input stays only in the
        // view.
        @Override
        public void onChange() {
            // Inverse of viewModel.getPinCode()
            //         is viewModel.getPinCode().setValue(textString)
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(code);
            // localize variables for thread safety
            // viewModel
            final com.bratanor.citycon.community.viewmodels.CodeVerificationModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPinCode() != null
            boolean viewModelPinCodeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getPinCode()
                final androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPinCode = viewModel.getPinCode();

                viewModelPinCodeJavaLangObjectNull = (viewModelPinCode) != (null);
                if (viewModelPinCodeJavaLangObjectNull) {




                    // setValue fires the slot 1 observer, so bit 0x2 is set and the next pass
                    // calls setText on the code field with this same string.
                    viewModelPinCode.setValue(((java.lang.String) (textString)));
                }
            }
        }
    };
    // property data
    public long mDirtyFlags = -1L;

    public RegisterVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the total view count: root, 3 tagged views and 3 entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private RegisterVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData observer slots; the array indices must match the view types
        // the layout places there.
        super(bindingComponent, root, 3
                , (android.widget.EditText) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (com.bratanor.hyperinutils.view.ButtonWithProgressbarView) bindings[3]
        );
        this.code.setTag(null);
        this.description.setTag(null);
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        this.registerBtn.setTag(null);
        setRootTag(root);
        // The initial 0x10 makes the first pass read every LiveData and attach the text watcher.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.bratanor.citycon.community.viewmodels.CodeVerificationModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bratanor.citycon.community.viewmodels.CodeVerificationModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 sits in masks 0x19, 0x1a and 0x1c, so a new view model re-reads all three
            // LiveData but does not re-attach the watcher.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the phone-number description, slot 1 the pin code and slot 2 the button state,
        // matching the updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDescriptionPhoneNumber((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelPinCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelButtonEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDescriptionPhoneNumber(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelDescriptionPhoneNumber, int fieldId) {
        // Only BR._all counts; other field ids leave the flags alone and return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPinCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPinCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelButtonEnabled, int fieldId) {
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
        // Taking and zeroing the flags under the lock lets changes that arrive during this pass
        // queue up for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDescriptionPhoneNumberValue = null;
        java.lang.String viewModelPinCodeValue = null;
        boolean viewModelButtonEnabledBoolean = false;
        // localize variables for thread safety
        // viewModel
        final com.bratanor.citycon.community.viewmodels.CodeVerificationModel viewModel = mViewModel;


        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 means full invalidation, new view model or description change; for example,
            // dirtyFlags 0x4 skips this block and only refreshes the button.
            if ((dirtyFlags & 0x19L) != 0) {
                // viewModel.getDescriptionPhoneNumber()
                final androidx.lifecycle.LiveData<java.lang.String> viewModelDescriptionPhoneNumber = viewModel != null ? viewModel.getDescriptionPhoneNumber() : null;
                updateLiveDataRegistration(0, viewModelDescriptionPhoneNumber);
                // With no view model or no LiveData the value stays null, and the description is
                // set to null text.
                if (viewModelDescriptionPhoneNumber != null) {
                    // read viewModel.getDescriptionPhoneNumber()
                    viewModelDescriptionPhoneNumberValue = viewModelDescriptionPhoneNumber.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // viewModel.getPinCode()
                final androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPinCode = viewModel != null ? viewModel.getPinCode() : null;
                updateLiveDataRegistration(1, viewModelPinCode);
                // A null pin code LiveData leaves the value null, so the code field is cleared on
                // this pass.
                if (viewModelPinCode != null) {
                    // read viewModel.getPinCode()
                    viewModelPinCodeValue = viewModelPinCode.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // viewModel.getButtonEnabled()
                final androidx.lifecycle.LiveData<java.lang.Boolean> viewModelButtonEnabled = viewModel != null ? viewModel.getButtonEnabled() : null;
                // Re-targets the slot 2 observer; a missing view model, LiveData or value unboxes
                // to false, so the button is passed false.
                updateLiveDataRegistration(2, viewModelButtonEnabled);
                // read viewModel.getButtonEnabled()
                viewModelButtonEnabledBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelButtonEnabled != null ? viewModelButtonEnabled.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.code, viewModelPinCodeValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The three nulls skip the before, during and after text-change callbacks; only
            // pinCodeListener is attached, and only on a full invalidation.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.code, (null), (null), (null), pinCodeListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelDescriptionPhoneNumberValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Receives the unboxed button state whenever bit 0x4, 0x8 or 0x10 is set.
            this.registerBtn.setViewEnabled(viewModelButtonEnabledBoolean);
        }
    }

}
