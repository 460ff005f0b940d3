/*
 * Binds the login request layout to a LoginViewModel. The phone field shows the model's
 * phoneNumber LiveData and writes edits back to it, and the continue button's enabled state
 * follows buttonEnabled. Changes are recorded as bits in mDirtyFlags by setViewModel,
 * invalidateAll and the LiveData change handlers. executeBindings reads and clears those bits to
 * decide which views to update. The constructor maps the views, clears their tags and calls
 * invalidateAll, so the first pass applies everything, including attaching the text watcher.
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

import com.google.android.material.textfield.TextInputLayout;
import com.bratanor.cityconlogin.BR;
import com.bratanor.cityconlogin.R;
import com.bratanor.hyperinutils.view.ButtonWithProgressbarView;
import com.bratanor.login.viewmodel.LoginViewModel;

/**
 * Bits of mDirtyFlags are 0x1 for a phoneNumber value change, 0x2 for a buttonEnabled value
 * change, 0x4 for a replaced view model and 0x8 for full invalidation. Masks combine them: 0xd
 * (0x1|0x4|0x8) drives the phone text and 0xe (0x2|0x4|0x8) drives the button.
 */
public class CityconLoginRequestLayoutBindingImpl extends CityconLoginRequestLayoutBinding {
    //region Class Variables
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Views with no binding expression get indices 3 to 5 in the array built by mapBindings.
        // Indices 0 to 2 hold the root, the phone field and the button.
        viewIds.put(R.id.header, 3);
        viewIds.put(R.id.description, 4);
        viewIds.put(R.id.phone_w, 5);
    }
    //endregion // Class Variables

    //region Listener
    public InverseBindingListener phoneChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change of the phone field and copies the text into the model's
            // phoneNumber. With no model or no LiveData, the edit stays only in the view.
            String phoneNumber = TextViewBindingAdapter.getTextString(phone);
            LoginViewModel viewModel = mViewModel;
            if (!((viewModel) != (null))) {
                return;
            }
            MutableLiveData<String> phoneNumberLiveData = viewModel.getPhoneNumber();
            if (!((phoneNumberLiveData) != (null))) {
                return;
            }
            phoneNumberLiveData.setValue(phoneNumber);
        }
    };
    //endregion // Listener

    //region Constructor
    public CityconLoginRequestLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array: the root, two bound views and the three ids in
        // viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private CityconLoginRequestLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields, matching LiveData slots 0 and 1 used in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 2
                , (ButtonWithProgressbarView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (EditText) bindings[1]
                , (TextInputLayout) bindings[5]
        );
        // Tags on the mapped views are cleared so the views' tags are free again. setRootTag then
        // links this binding to the root so it can be found from that view.
        this.continueBtn.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.phone.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 0x8, which matches every mask in executeBindings.
        invalidateAll();
    }
    //endregion // Constructor

    //region ViewBinding
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone already selects every update.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a binding pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object viewModel) {
        // Only BR.viewModel is accepted. Any other id, for instance BR.handler, returns false and
        // changes nothing.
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
            // Bit 0x4 makes the next pass reread both LiveData objects from the new model and move
            // the observers to them.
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
            // Bits are taken and cleared under the lock, so a change arriving while views are
            // updated sets new bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPhoneNumberGetValue = null;
        MutableLiveData<String> viewModelPhoneNumber = null;
        MutableLiveData<Boolean> viewModelButtonEnabled = null;
        Boolean viewModelButtonEnabledGetValue = null;
        LoginViewModel viewModel = mViewModel;
        boolean viewModelButtonEnabledGetValueBoolean = false;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.phoneNumber
                    viewModelPhoneNumber = viewModel.getPhoneNumber();
                }
                // Registration runs even when the model or LiveData is null, so slot 0 stops
                // observing any previous LiveData. While registered, a value change calls
                // onFieldChange with slot 0.
                updateLiveDataRegistration(0, viewModelPhoneNumber);

                if (viewModelPhoneNumber != null) {
                    // read viewModel.phoneNumber.getValue()
                    viewModelPhoneNumberGetValue = viewModelPhoneNumber.getValue();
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
                // safeUnbox turns a null value into false, so the button stays disabled until
                // buttonEnabled holds true.
                viewModelButtonEnabledGetValueBoolean = ViewDataBinding.safeUnbox(viewModelButtonEnabledGetValue);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: a change to buttonEnabled alone sets 0x2. That matches 0xe here but not 0xd
            // below, so the phone text is left as it is.
            this.continueBtn.setViewEnabled(viewModelButtonEnabledGetValueBoolean);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.phone, viewModelPhoneNumberGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The watcher is attached only on full invalidation (0x8), that is after construction
            // or invalidateAll, not on every pass.
            TextViewBindingAdapter.setTextWatcher(this.phone, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, phoneChangeListener);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateLiveDataRegistration calls. An unknown slot returns false,
        // so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPhoneNumber((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelButtonEnabled((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    //endregion // Override

    //region Field Change Handlers
    private boolean onChangeViewModelPhoneNumber(MutableLiveData<String> ViewModelPhoneNumber, int fieldId) {
        // Only BR._all counts as a change. Returning true after setting bit 0x1 asks the base
        // binding to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelButtonEnabled(MutableLiveData<Boolean> ViewModelButtonEnabled, int fieldId) {
        // The same rule applies to buttonEnabled, here marking bit 0x2 so that only the button is
        // refreshed.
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
