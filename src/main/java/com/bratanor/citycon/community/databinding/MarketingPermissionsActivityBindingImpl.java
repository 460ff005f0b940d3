/*
 * Keeps the marketing permissions screen in sync with its view model in both directions, using the
 * bit mask mDirtyFlags to record what has to be refreshed. setViewmodel, invalidateAll and the six
 * LiveData change callbacks routed through onFieldChange each add a bit, and a rebind request
 * leads to executeBindings. executeBindings snapshots and clears the mask, re-reads only the
 * LiveData whose bits are set, re-registers their observers and writes date texts, date visibility
 * and switch states into the views. In the other direction, the two InverseBindingListener fields
 * copy a switch's checked state back into the view model's LiveData. Every read and write of the
 * mask happens under synchronized(this).
 */
package com.bratanor.citycon.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratanor.citycon.community.BR;
import com.bratanor.citycon.community.R;

public class MarketingPermissionsActivityBindingImpl extends MarketingPermissionsActivityBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 5 to 14 of the array that mapBindings fills; slots 0 to 4 (root,
        // emailDate, emailSwitch, smsDate, smsSwitch) are not listed here and are the views whose
        // tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.permissions_container, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.email, 8);
        sViewsWithIds.put(R.id.horizontal_email, 9);
        sViewsWithIds.put(R.id.email_separator, 10);
        sViewsWithIds.put(R.id.sms, 11);
        sViewsWithIds.put(R.id.horizontal_sms, 12);
        sViewsWithIds.put(R.id.sms_separator, 13);
        sViewsWithIds.put(R.id.continue_btn, 14);
    }
    // listeners
    public androidx.databinding.InverseBindingListener emailSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when emailSwitch's checked state changes, after executeBindings installs it; it
        // reads mViewmodel at call time, so it follows a model swap without being reinstalled.
        @Override
        public void onChange() {
            // Inverse of viewmodel.emailSendingAccepted.get ()
            //         is viewmodel.getEmailSendingAccepted().setValue((Boolean) callbackArg_0)
            boolean callbackArg_0 = emailSwitch.isChecked();
            // viewmodel
            com.bratanor.citycon.community.viewmodels.MarketingPermissionsViewModel viewmodel = mViewmodel;
            // viewmodel.emailSendingAccepted != null
            boolean viewmodelEmailSendingAcceptedJavaLangObjectNull = false;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.emailSendingAccepted
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelEmailSendingAccepted = null;



            // With no view model, or a null getEmailSendingAccepted(), the toggle is stored
            // nowhere and the switch just keeps its new visual state.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelEmailSendingAccepted = viewmodel.getEmailSendingAccepted();

                viewmodelEmailSendingAcceptedJavaLangObjectNull = (viewmodelEmailSendingAccepted) != (null);
                if (viewmodelEmailSendingAcceptedJavaLangObjectNull) {




                    // setValue must run on the main thread; it notifies this binding's observer in
                    // slot 5, which sets bit 0x20 so the next pass writes the stored value back to
                    // the switch.
                    viewmodelEmailSendingAccepted.setValue(((boolean) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same path as the email listener but for smsSwitch and getSmsSendingAccepted(), whose
     * observer sits in slot 1 and sets bit 0x2.
     */
    public androidx.databinding.InverseBindingListener smsSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.smsSendingAccepted.get ()
            //         is viewmodel.getSmsSendingAccepted().setValue((Boolean) callbackArg_0)
            boolean callbackArg_0 = smsSwitch.isChecked();
            // viewmodel.smsSendingAccepted
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelSmsSendingAccepted = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            com.bratanor.citycon.community.viewmodels.MarketingPermissionsViewModel viewmodel = mViewmodel;
            // viewmodel.smsSendingAccepted != null
            boolean viewmodelSmsSendingAcceptedJavaLangObjectNull = false;



            // A null model or LiveData drops the toggle without error.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelSmsSendingAccepted = viewmodel.getSmsSendingAccepted();

                viewmodelSmsSendingAcceptedJavaLangObjectNull = (viewmodelSmsSendingAccepted) != (null);
                if (viewmodelSmsSendingAcceptedJavaLangObjectNull) {




                    viewmodelSmsSendingAccepted.setValue(((boolean) callbackArg_0));
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to 0x80; bit meanings are listed at the end of the class.
     */
    public long mDirtyFlags = -1;

    /**
     * mapBindings walks root and fills a 15-slot array with the views found, using sViewsWithIds
     * for slots 5 to 14.
     */
    public MarketingPermissionsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private MarketingPermissionsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of LiveData slots, 0 to 5, used by updateLiveDataRegistration and
        // onFieldChange; slots 1 to 4 of the array become emailDate, emailSwitch, smsDate and
        // smsSwitch.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Tags of the bound views are cleared here, then setRootTag links root to this binding.
        this.emailDate.setTag(null);
        this.emailSwitch.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.smsDate.setTag(null);
        this.smsSwitch.setTag(null);
        setRootTag(root);
        // The first pass after this call is the one that installs the two switch listeners,
        // because only bit 0x80 triggers that step.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs 0x80; every mask tested in executeBindings includes 0x80, so
        // this one bit forces every read and every view write.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Called outside the lock so the scheduled pass can take the lock itself.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, including the initial -1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewmodel id is handled; any other id returns false so the caller can tell the
        // variable was not applied, and a value of the wrong type throws ClassCastException in the
        // cast.
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((com.bratanor.citycon.community.viewmodels.MarketingPermissionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.bratanor.citycon.community.viewmodels.MarketingPermissionsViewModel Viewmodel) {
        // The field is set before bit 0x40 so the pass reads the new model; 0x40 is in every read
        // mask (0xc1 through 0xe0), so all six LiveData are fetched again and their observers
        // moved to the new model.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewmodel);
        // Switch listeners are not reinstalled here because 0x40 does not include the 0x80
        // listener bit.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration and maps to bit 1 <<
        // slot; for example slot 3, emailSendingAcceptedDateVisible, sets 0x8. Unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelSmsSendingAcceptedDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelSmsSendingAccepted((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewmodelEmailSendingAcceptedDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelEmailSendingAcceptedDateVisible((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewmodelSmsSendingAcceptedDateVisible((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewmodelEmailSendingAccepted((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelSmsSendingAcceptedDate(androidx.lifecycle.LiveData<java.lang.String> ViewmodelSmsSendingAcceptedDate, int fieldId) {
        // Only a fieldId of BR._all sets the bit; returning true lets the base class schedule a
        // rebind, while false leaves the change unhandled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSmsSendingAccepted(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewmodelSmsSendingAccepted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelEmailSendingAcceptedDate(androidx.lifecycle.LiveData<java.lang.String> ViewmodelEmailSendingAcceptedDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelEmailSendingAcceptedDateVisible(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewmodelEmailSendingAcceptedDateVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSmsSendingAcceptedDateVisible(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewmodelSmsSendingAcceptedDateVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is the email switch value, read in executeBindings into viewmodelSendingAccepted, so
     * bit 0x20 drives emailSwitch.setChecked.
     */
    private boolean onChangeViewmodelEmailSendingAccepted(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewmodelEmailSendingAccepted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking the mask and zeroing it under the lock means bits set while this pass runs are
        // kept for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String smsDateText = null;
        java.lang.String viewmodelEmailSendingAcceptedDateGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelEmailSendingAcceptedDateVisible = null;
        java.lang.String viewmodelSmsSendingAcceptedDateGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelSmsSendingAccepted = null;
        java.lang.Boolean viewmodelSmsSendingAcceptedDateVisibleGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxEmailSendingAccepted = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxSmsSendingAccepted = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelSmsSendingAcceptedDateVisible = null;
        com.bratanor.citycon.community.viewmodels.MarketingPermissionsViewModel viewmodel = mViewmodel;
        java.lang.Boolean viewmodelEmailSendingAcceptedDateVisibleGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelEmailSendingAcceptedDate = null;
        java.lang.Boolean viewmodelSendingAcceptedGet = null;
        java.lang.Boolean viewmodelSmsSendingAcceptedGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelSmsSendingAcceptedDate = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelSendingAccepted = null;

        // 0xff spans all eight bits; when it is zero every local stays null or false and the write
        // steps below also skip.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is 0x80, 0x40 and 0x1: the first pass, a new model, or a new sms date. If only
            // emailSendingAccepted changed, dirtyFlags is 0x20, 0xc1 & 0x20 is 0 and this block is
            // skipped.
            if ((dirtyFlags & 0xc1L) != 0) {

                    // read viewmodel.smsSendingAcceptedDate
                    viewmodelSmsSendingAcceptedDate = (viewmodel != null) ? viewmodel.getSmsSendingAcceptedDate() : null;
                    // Moves the slot 0 observer to the LiveData just read, or detaches it when
                    // that is null, so an old model's date stops triggering passes.
                    updateLiveDataRegistration(0, viewmodelSmsSendingAcceptedDate);


                    // A null LiveData or value leaves the format argument null, but getString
                    // still runs, so smsDateText is always a string after this block.
                    if (viewmodelSmsSendingAcceptedDate != null) {
                        // read viewmodel.smsSendingAcceptedDate.get ()
                        viewmodelSmsSendingAcceptedDateGet = viewmodelSmsSendingAcceptedDate.getValue();
                    }


                    // read @string/marketing_permissions_update_acceptance, viewmodel.smsSendingAcceptedDate.get ()
                    smsDateText = smsDate.getResources().getString(R.string.marketing_permissions_update_acceptance, viewmodelSmsSendingAcceptedDateGet);
            }
            // 0xc2 reacts to the sms switch value (0x2) plus the model and first-pass bits.
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read viewmodel.smsSendingAccepted
                    viewmodelSmsSendingAccepted = (viewmodel != null) ? viewmodel.getSmsSendingAccepted() : null;
                    // Slot 1 observer moves to the current sms switch LiveData.
                    updateLiveDataRegistration(1, viewmodelSmsSendingAccepted);


                    // read viewmodel.smsSendingAccepted.get ()
                    viewmodelSmsSendingAcceptedGet = (viewmodelSmsSendingAccepted != null) ? viewmodelSmsSendingAccepted.getValue() : null;


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.smsSendingAccepted.get ())
                    androidxDatabindingViewDataBindingSafeUnboxSmsSendingAccepted = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSmsSendingAcceptedGet);
            }
            // 0xc4 reacts to the email date (0x4) plus the model and first-pass bits.
            if ((dirtyFlags & 0xc4L) != 0) {

                    // read viewmodel.emailSendingAcceptedDate
                    viewmodelEmailSendingAcceptedDate = (viewmodel != null) ? viewmodel.getEmailSendingAcceptedDate() : null;
                    updateLiveDataRegistration(2, viewmodelEmailSendingAcceptedDate);


                    // The raw date is read into the same variable that then receives the formatted
                    // string, and that formatted string is what the emailDate setText step uses.
                    if (viewmodelEmailSendingAcceptedDate != null) {
                        // read viewmodel.emailSendingAcceptedDate.get ()
                        viewmodelEmailSendingAcceptedDateGet = viewmodelEmailSendingAcceptedDate.getValue();
                    }


                    // read @string/marketing_permissions_update_acceptance, viewmodel.emailSendingAcceptedDate.get ()
                    viewmodelEmailSendingAcceptedDateGet = emailDate.getResources().getString(R.string.marketing_permissions_update_acceptance, viewmodelEmailSendingAcceptedDateGet);
            }
            // 0xc8 reacts to email date visibility (0x8); the Boolean stays boxed and may be null
            // when handed to goneUnless.
            if ((dirtyFlags & 0xc8L) != 0) {

                    // read viewmodel.emailSendingAcceptedDateVisible
                    viewmodelEmailSendingAcceptedDateVisible = (viewmodel != null) ? viewmodel.getEmailSendingAcceptedDateVisible() : null;
                    updateLiveDataRegistration(3, viewmodelEmailSendingAcceptedDateVisible);


                    // read viewmodel.emailSendingAcceptedDateVisible.get ()
                    viewmodelEmailSendingAcceptedDateVisibleGet = (viewmodelEmailSendingAcceptedDateVisible != null) ? viewmodelEmailSendingAcceptedDateVisible.getValue() : null;
            }
            // 0xd0 is the sms date visibility bit 0x10 plus 0xc0; the result may be null.
            if ((dirtyFlags & 0xd0L) != 0) {

                    // read viewmodel.smsSendingAcceptedDateVisible
                    viewmodelSmsSendingAcceptedDateVisible = (viewmodel != null) ? viewmodel.getSmsSendingAcceptedDateVisible() : null;
                    updateLiveDataRegistration(4, viewmodelSmsSendingAcceptedDateVisible);


                    // read viewmodel.smsSendingAcceptedDateVisible.get ()
                    viewmodelSmsSendingAcceptedDateVisibleGet = (viewmodelSmsSendingAcceptedDateVisible != null) ? viewmodelSmsSendingAcceptedDateVisible.getValue() : null;
            }
            // 0xe0 adds the email switch bit 0x20 to 0xc0; safeUnbox turns a missing value into
            // false, leaving the switch unchecked.
            if ((dirtyFlags & 0xe0L) != 0) {

                    // read viewmodel.emailSendingAccepted
                    viewmodelSendingAccepted = (viewmodel != null) ? viewmodel.getEmailSendingAccepted() : null;
                    updateLiveDataRegistration(5, viewmodelSendingAccepted);


                    // read viewmodel.emailSendingAccepted.get ()
                    viewmodelSendingAcceptedGet = (viewmodelSendingAccepted != null) ? viewmodelSendingAccepted.getValue() : null;


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.emailSendingAccepted.get ())
                    androidxDatabindingViewDataBindingSafeUnboxEmailSendingAccepted = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSendingAcceptedGet);
            }
        }
        // Writes use the same masks as the reads, so a view is touched only when its inputs were
        // read in this pass.
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailDate, viewmodelEmailSendingAcceptedDateGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Gets the boxed visibility value as read, including null when the LiveData or model
            // is missing.
            com.bratanor.hyperinutils.adapter.BratanorBindingAdaptersKt.goneUnless(this.emailDate, viewmodelEmailSendingAcceptedDateVisibleGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.emailSwitch, androidxDatabindingViewDataBindingSafeUnboxEmailSendingAccepted);
        }
        // Only the 0x80 bit installs listeners, so this happens on the constructor's invalidateAll
        // and on later invalidateAll calls, never on setViewmodel alone.
        if ((dirtyFlags & 0x80L) != 0) {

            // The null argument means no extra OnCheckedChangeListener is attached; only the
            // inverse listener is notified of checked changes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.emailSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, emailSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.smsSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, smsSwitchandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Unlike emailDate, the sms text was formatted into its own variable, smsDateText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.smsDate, smsDateText);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            com.bratanor.hyperinutils.adapter.BratanorBindingAdaptersKt.goneUnless(this.smsDate, viewmodelSmsSendingAcceptedDateVisibleGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Uses false when the sms LiveData is null or empty, so a missing value reads as not
            // accepted.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.smsSwitch, androidxDatabindingViewDataBindingSafeUnboxSmsSendingAccepted);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel.smsSendingAcceptedDate
        flag 1 (0x2L): viewmodel.smsSendingAccepted
        flag 2 (0x4L): viewmodel.emailSendingAcceptedDate
        flag 3 (0x8L): viewmodel.emailSendingAcceptedDateVisible
        flag 4 (0x10L): viewmodel.smsSendingAcceptedDateVisible
        flag 5 (0x20L): viewmodel.emailSendingAccepted
        flag 6 (0x40L): viewmodel
        flag 7 (0x80L): null
    flag mapping end*/
}
