/*
 * Binds the verification request layout to a LoginViewModel. The code field shows the model's
 * pinCode LiveData and writes edits back to it, and the OK button is enabled from buttonEnabled.
 * State changes accumulate as bits in mDirtyFlags, set by setViewModel, invalidateAll and the two
 * LiveData change handlers. executeBindings consumes the bits and updates only the affected views.
 * Construction maps the views, releases their tags and invalidates everything, so the first pass
 * fills both views and installs the code field's text watcher.
 */
package com.bratanor.cityconlogin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.bratanor.cityconlogin.BR;
import com.bratanor.cityconlogin.R;
import com.bratanor.hyperinutils.view.ButtonWithProgressbarView;
import com.bratanor.login.viewmodel.LoginViewModel;

/**
 * mDirtyFlags bits are 0x1 for a pinCode change, 0x2 for a buttonEnabled change, 0x4 for a new
 * view model and 0x8 to invalidate all. The code field uses mask 0xd (0x1, 0x4, 0x8) and the OK
 * button uses mask 0xe (0x2, 0x4, 0x8).
 */
public class CityconLoginVerificationRequestBindingImpl extends CityconLoginVerificationRequestBinding {
    //region Class Variables
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Unbound views take indices 3 to 6 of the bindings array. They come after the root at 0,
        // the code field at 1 and the OK button at 2.
        viewIds.put(R.id.header, 3);
        viewIds.put(R.id.description, 4);
        viewIds.put(R.id.code_lbl, 5);
        viewIds.put(R.id.did_not_receive, 6);
    }
    //endregion // Class Variables

    //region Listener
    public InverseBindingListener codeChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // This is the view-to-model path: each text change of the code field is stored in
            // pinCode. If the model or its pinCode is null, the text stays only in the view.
            String codeText = TextViewBindingAdapter.getTextString(code);
            LoginViewModel viewModel = mViewModel;
            if (!((viewModel) != (null))) {
                return;
            }
            MutableLiveData<String> pinCodeLiveData = viewModel.getPinCode();
            if (!((pinCodeLiveData) != (null))) {
                return;
            }
            pinCodeLiveData.setValue(codeText);
        }
    };
    //endregion // Listener

    //region Constructor
    public CityconLoginVerificationRequestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root, the two bound views and the four views listed in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private CityconLoginVerificationRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observed fields: slot 0 for pinCode and slot 1 for buttonEnabled.
        super(bindingComponent, root, 2
                , (EditText) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (ButtonWithProgressbarView) bindings[2]
        );
        // Clearing the mapped views' tags leaves them free. setRootTag then records this binding
        // on the root so it can be looked up from that view.
        this.code.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.okBtn.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x8 set, so all views are bound.
        invalidateAll();
    }
    //endregion // Constructor

    //region ViewBinding
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8 instead of OR-ing it in is enough, since every update mask includes
            // 0x8.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object viewModel) {
        // Returns true only for BR.viewModel. Other variable ids are ignored and reported as not
        // set.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) viewModel);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    //endregion // ViewBinding

    //region Getters/Setters
    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 forces both LiveData objects to be fetched again from the new model, which may
            // be null, and their observers to be re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    //endregion // Getters/Setters

    //region Override
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen together under the lock. A change that lands mid-pass sets
            // fresh bits and leads to a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPinCodeGetValue = null;
        MutableLiveData<String> viewModelPinCode = null;
        MutableLiveData<Boolean> viewModelButtonEnabled = null;
        LoginViewModel viewModel = mViewModel;
        boolean viewModelButtonEnabledGetValueBoolean = false;
        Boolean viewModelButtonEnabledGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.pinCode
                    viewModelPinCode = viewModel.getPinCode();
                }
                // Called even with null, so observation moves away from any previous pinCode
                // LiveData. While registered, a value change reaches onFieldChange as slot 0.
                updateLiveDataRegistration(0, viewModelPinCode);

                if (viewModelPinCode != null) {
                    // read viewModel.pinCode.getValue()
                    viewModelPinCodeGetValue = viewModelPinCode.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.buttonEnabled
                    viewModelButtonEnabled = viewModel.getButtonEnabled();
                }
                updateLiveDataRegistration(1, viewModelButtonEnabled);

                if (viewModelButtonEnabled != null) {
                    // read viewModel.buttonEnabled.getValue()
                    viewModelButtonEnabledGetValue = viewModelButtonEnabled.getValue();
                }
                // A null or missing buttonEnabled value unboxes to false, leaving the OK button
                // disabled.
                viewModelButtonEnabledGetValueBoolean = ViewDataBinding.safeUnbox(viewModelButtonEnabledGetValue);
            }
        }
        // Example: after setViewModel, dirtyFlags is 0x4. Both 0x4 & 0xd and 0x4 & 0xe are
        // non-zero, so the text and the button are refreshed. 0x4 & 0x8 is zero, so no second
        // watcher is added.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.code, viewModelPinCodeGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Installed only when bit 0x8 is present, which happens after construction or an
            // explicit invalidateAll.
            TextViewBindingAdapter.setTextWatcher(this.code, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, codeChangeListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.okBtn.setViewEnabled(viewModelButtonEnabledGetValueBoolean);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number given to updateLiveDataRegistration. Other slots return
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPinCode((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelButtonEnabled((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    //endregion // Override

    //region Field Change Handlers
    private boolean onChangeViewModelPinCode(MutableLiveData<String> ViewModelPinCode, int fieldId) {
        // A LiveData change arrives as BR._all. Returning true marks bit 0x1 and lets the base
        // binding schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelButtonEnabled(MutableLiveData<Boolean> ViewModelButtonEnabled, int fieldId) {
        // The same rule applies to buttonEnabled, marking bit 0x2 so the next pass refreshes only
        // the OK button.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    //endregion // Field Change Handlers

    //region DataMembers
    // dirty flag
    public long mDirtyFlags = -1L;
    //endregion // DataMembers
}
