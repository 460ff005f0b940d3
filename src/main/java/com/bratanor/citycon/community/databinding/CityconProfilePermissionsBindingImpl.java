/*
 * Binds the profile permissions screen to its view model through eight LiveData values: two
 * consent switches, three acceptance-date labels, the save button's enabled state and the
 * visibility of the e-mail and SMS date labels. The two switches also write their checked state
 * back through inverse listeners. Every change path (setViewmodel, invalidateAll and the onChange
 * handlers) only sets bits in mDirtyFlags under the binding's lock and requests a rebind.
 * executeBindings later snapshots and clears those bits, rereads only the LiveData whose bits are
 * set, re-registers their observers and pushes the values into the views. Bit 0x200 is set only by
 * invalidateAll, which the constructor calls, so the switch listeners are attached on the first
 * pass and again only after another invalidateAll.
 */
package com.bratanor.citycon.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratanor.citycon.community.BR;
import com.bratanor.citycon.community.R;

/**
 * The view fields live in the superclass and are filled by the private constructor; this class
 * holds the dirty-flag bookkeeping, the LiveData observer slots and the expression evaluation.
 */
public class CityconProfilePermissionsBindingImpl extends CityconProfilePermissionsBinding  {

    /**
     * Maps the layout ids of views that take no bound expression to their slot in the bindings
     * array, here slots 7 to 23. Slots 0 to 6 hold the root and the six bound views, which
     * mapBindings finds by tag rather than by id. Each slot number must stay in step with the
     * casts in the private constructor and stay below the array length 24 passed to mapBindings.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.menu_container, 7);
        sViewsWithIds.put(R.id.profile_text_view, 8);
        sViewsWithIds.put(R.id.permissions_title, 9);
        sViewsWithIds.put(R.id.description, 10);
        sViewsWithIds.put(R.id.email, 11);
        sViewsWithIds.put(R.id.horizontal_email, 12);
        sViewsWithIds.put(R.id.email_separator, 13);
        sViewsWithIds.put(R.id.sms, 14);
        sViewsWithIds.put(R.id.horizontal_sms, 15);
        sViewsWithIds.put(R.id.sms_separator, 16);
        sViewsWithIds.put(R.id.profile_progress_bar, 17);
        sViewsWithIds.put(R.id.terms_title, 18);
        sViewsWithIds.put(R.id.terms_btn, 19);
        sViewsWithIds.put(R.id.terms_of_service, 20);
        sViewsWithIds.put(R.id.terms_chevron, 21);
        sViewsWithIds.put(R.id.horizontal_terms, 22);
        sViewsWithIds.put(R.id.terms_separator, 23);
    }
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener emailSwitchListener = new androidx.databinding.InverseBindingListener() {
        // Installed on emailSwitch by setListeners in executeBindings and called when its checked
        // state changes. The new state is dropped when either the view model or its
        // emailSendingAccepted LiveData is null, so toggling before setViewmodel leaves no trace
        // in the model.
        @Override
        public void onChange() {
            // Writes emailSwitch.isChecked() back to viewmodel.emailSendingAccepted
            boolean emailSwitchIsChecked = emailSwitch.isChecked();
            // viewmodel
            com.bratanor.citycon.community.viewmodels.CityconProfilePermissionsViewModel viewmodel = mViewmodel;
            // viewmodel.emailSendingAccepted != null
            boolean viewmodelEmailSendingAcceptedJavaLangObjectNull = false;
            // viewmodel.emailSendingAccepted
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelEmailSendingAccepted = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {



                viewmodelEmailSendingAccepted = viewmodel.getEmailSendingAccepted();

                viewmodelEmailSendingAcceptedJavaLangObjectNull = (viewmodelEmailSendingAccepted) != (null);
                if (viewmodelEmailSendingAcceptedJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread. It notifies the observer held
                    // in slot 7, which sets bit 0x80 and rebinds the switch with the same value;
                    // setChecked then leaves the switch alone because its state already matches,
                    // so the round trip ends there.
                    viewmodelEmailSendingAccepted.setValue(((boolean) (emailSwitchIsChecked)));
                }
            }
        }
    };
    /**
     * Mirrors emailSwitchListener for the SMS switch. It writes into the LiveData observed in slot
     * 1, whose change comes back as bit 0x2, and drops the value under the same two null checks.
     */
    public androidx.databinding.InverseBindingListener smsSwitchListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes smsSwitch.isChecked() back to viewmodel.smsSendingAccepted
            boolean smsSwitchIsChecked = smsSwitch.isChecked();
            // viewmodel
            com.bratanor.citycon.community.viewmodels.CityconProfilePermissionsViewModel viewmodel = mViewmodel;
            // viewmodel.smsSendingAccepted != null
            boolean viewmodelSmsSendingAcceptedJavaLangObjectNull = false;
            // viewmodel.smsSendingAccepted
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelSmsSendingAccepted = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {




                viewmodelSmsSendingAccepted = viewmodel.getSmsSendingAccepted();

                viewmodelSmsSendingAcceptedJavaLangObjectNull = (viewmodelSmsSendingAccepted) != (null);
                if (viewmodelSmsSendingAcceptedJavaLangObjectNull) {




                    viewmodelSmsSendingAccepted.setValue(((boolean) (smsSwitchIsChecked)));
                }
            }
        }
    };
    // Constructor
    public CityconProfilePermissionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 24 gives one slot per indexed view, 0 through 23, and the null argument means
        // the layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private CityconProfilePermissionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of LiveData observer slots, matching cases 0 to 7 in onFieldChange
        // and the ids passed to updateLiveDataRegistration. The view arguments follow the
        // superclass parameter order, so each index must match the slot given by sViewsWithIds or
        // by the view's tag.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.constraintlayout.widget.Barrier) bindings[22]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[16]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the binding tags that mapBindings used to locate the tagged views in slots 0 to
        // 6; setRootTag then attaches this binding to the root view.
        this.emailDate.setTag(null);
        this.emailSwitch.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.saveBtn.setTag(null);
        this.smsDate.setTag(null);
        this.smsSwitch.setTag(null);
        this.termsOfServiceAcceptanceDate.setTag(null);
        setRootTag(root);
        // invalidateAll sets only bit 0x200. Every section mask in executeBindings includes 0x200,
        // so the first pass reads all eight LiveData values and also attaches the switch
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces any pending bits instead of OR-ing into them, which
                // loses nothing because 0x200 alone selects every section. It also replaces the
                // all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is queued but has not yet run. This layout has no child
            // bindings to ask in addition.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewmodel is accepted. Any other id returns false without storing anything,
        // which tells the caller the variable is not part of this layout.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.bratanor.citycon.community.viewmodels.CityconProfilePermissionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.bratanor.citycon.community.viewmodels.CityconProfilePermissionsViewModel viewmodel) {
        // Bit 0x100 is in every 0x3xx mask, so a new view model causes all eight LiveData to be
        // read and re-registered, moving the observers off the old model's LiveData. Unlike
        // invalidateAll, it does not set 0x200, so the switch listeners are not attached again;
        // they read mViewmodel at change time and so follow the new model anyway.
        this.mViewmodel = viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and each case sets bit 1
        // << slot; for example, slot 5 (smsSendingAcceptedDateVisible) sets 0x20. A true result
        // makes the base class request a rebind, while an unknown slot returns false and requests
        // none.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelSmsSendingAcceptedDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelSmsSendingAccepted((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewmodelTermsOfServiceAcceptedDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelSaveBtnEnabled((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewmodelEmailSendingAcceptedDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewmodelSmsSendingAcceptedDateVisible((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewmodelEmailSendingAcceptedDateVisible((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewmodelEmailSendingAccepted((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData observers report fieldId BR._all, so each LiveData change takes the true branch.
     * The seven handlers below repeat this shape with bits 0x2 through 0x80.
     */
    private boolean onChangeViewmodelSmsSendingAcceptedDate(androidx.lifecycle.LiveData<java.lang.String> ViewmodelSmsSendingAcceptedDate, int fieldId) {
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
    private boolean onChangeViewmodelTermsOfServiceAcceptedDate(androidx.lifecycle.LiveData<java.lang.String> ViewmodelTermsOfServiceAcceptedDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSaveBtnEnabled(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewmodelSaveBtnEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelEmailSendingAcceptedDate(androidx.lifecycle.LiveData<java.lang.String> ViewmodelEmailSendingAcceptedDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSmsSendingAcceptedDateVisible(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewmodelSmsSendingAcceptedDateVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelEmailSendingAcceptedDateVisible(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewmodelEmailSendingAcceptedDateVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelEmailSendingAccepted(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewmodelEmailSendingAccepted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock before any view is read means a change
        // arriving during this pass sets a fresh bit and queues another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local defaults to null or false. A view whose section fires while the view model or
        // its LiveData is null receives exactly these defaults.
        java.lang.String viewmodelSmsSendingAcceptedDateJavaLangObjectNullViewmodelSmsSendingAcceptedDateGetValue = null;
        java.lang.String emailDateAndroidStringMarketingPermissionsUpdateAcceptanceViewmodelEmailSendingAcceptedDateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelTermsOfServiceAcceptedDate = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewmodelSaveBtnEnabled = null;
        java.lang.Boolean viewmodelSaveBtnEnabledGetValue = null;
        java.lang.Boolean viewmodelSmsSendingAcceptedGetValue = null;
        java.lang.Boolean viewmodelEmailSendingAcceptedGetValue = null;
        java.lang.Boolean viewmodelEmailSendingAcceptedDateVisible = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewmodelSmsSendingAccepted = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelSmsSendingAcceptedDate = null;
        java.lang.String smsDateAndroidStringMarketingPermissionsUpdateAcceptanceViewmodelSmsSendingAcceptedDateGetValue = null;
        boolean viewmodelSaveBtnEnabledAndroidDatabindingLibsInternalSafeUnboxViewmodelSaveBtnEnabledGetValue = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewmodelSmsSendingAcceptedDateVisible = null;
        java.lang.Boolean viewmodelSmsSendingAcceptedDateVisibleGetValue = null;
        java.lang.String viewmodelEmailSendingAcceptedDateJavaLangObjectNullViewmodelEmailSendingAcceptedDateGetValue = null;
        boolean viewmodelSmsSendingAcceptedAndroidDatabindingLibsInternalSafeUnboxViewmodelSmsSendingAcceptedGetValue = false;
        java.lang.String termsOfServiceAcceptanceDateAndroidStringMarketingPermissionsUpdateAcceptanceViewmodelTermsOfServiceAcceptedDateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelEmailSendingAcceptedDate = null;
        java.lang.String viewmodelTermsOfServiceAcceptedDateJavaLangObjectNullViewmodelTermsOfServiceAcceptedDateGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewmodelEmailSendingAccepted = null;
        com.bratanor.citycon.community.viewmodels.CityconProfilePermissionsViewModel viewmodel = mViewmodel;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewmodelEmailSendingAcceptedDateVisible1 = null;
        boolean viewmodelEmailSendingAcceptedAndroidDatabindingLibsInternalSafeUnboxViewmodelEmailSendingAcceptedGetValue = false;
        boolean viewmodelJavaLangObjectNull = false;

        // The mask 0x3ff covers all ten bits. For example, a change to smsSendingAccepted alone
        // gives dirtyFlags 0x2, which intersects only 0x302, so only the SMS switch is reread and
        // rebound; a new view model gives 0x100, which intersects every section.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each section mask joins its own LiveData bit with 0x100 and 0x200, here 0x1 | 0x300.
            // The date text is the marketing_permissions_update_acceptance resource formatted with
            // the LiveData value, and that value is null whenever the view model, the LiveData or
            // its current value is null. The formatting still runs in that case.
            if ((dirtyFlags & 0x301L) != 0) {

                    // read viewmodel != null
                    viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    // read viewmodel.smsSendingAcceptedDate
                    viewmodelSmsSendingAcceptedDate = viewmodel.getSmsSendingAcceptedDate();
                }
                    // Called even when the LiveData is null: null drops the observer held in slot
                    // 0, and a different LiveData takes the observer over. This way, the binding
                    // only watches the current view model's LiveData.
                    updateLiveDataRegistration(0, viewmodelSmsSendingAcceptedDate);


                    // read viewmodel.smsSendingAcceptedDate.getValue()
                    viewmodelSmsSendingAcceptedDateJavaLangObjectNullViewmodelSmsSendingAcceptedDateGetValue = (viewmodelSmsSendingAcceptedDate != null) ? viewmodelSmsSendingAcceptedDate.getValue() : null;

                    // read @string/marketing_permissions_update_acceptance
                    smsDateAndroidStringMarketingPermissionsUpdateAcceptanceViewmodelSmsSendingAcceptedDateGetValue = smsDate.getResources().getString(R.string.marketing_permissions_update_acceptance, viewmodelSmsSendingAcceptedDateJavaLangObjectNullViewmodelSmsSendingAcceptedDateGetValue);
            }
            // safeUnbox maps a null Boolean to false, so the SMS switch shows unchecked until the
            // LiveData holds a value.
            if ((dirtyFlags & 0x302L) != 0) {

                    // read viewmodel != null
                    viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    // read viewmodel.smsSendingAccepted
                    viewmodelSmsSendingAccepted = viewmodel.getSmsSendingAccepted();
                }
                    updateLiveDataRegistration(1, viewmodelSmsSendingAccepted);


                    // read viewmodel.smsSendingAccepted.getValue()
                    viewmodelSmsSendingAcceptedGetValue = (viewmodelSmsSendingAccepted != null) ? viewmodelSmsSendingAccepted.getValue() : null;


                    // read auto boxing of viewmodel.smsSendingAccepted.getValue()
                    viewmodelSmsSendingAcceptedAndroidDatabindingLibsInternalSafeUnboxViewmodelSmsSendingAcceptedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSmsSendingAcceptedGetValue);
            }
            // Same pattern as the 0x301 section, using slot 2, with the text formatted from
            // termsOfServiceAcceptanceDate's resources.
            if ((dirtyFlags & 0x304L) != 0) {

                    // read viewmodel != null
                    viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    // read viewmodel.termsOfServiceAcceptedDate
                    viewmodelTermsOfServiceAcceptedDate = viewmodel.getTermsOfServiceAcceptedDate();
                }
                    updateLiveDataRegistration(2, viewmodelTermsOfServiceAcceptedDate);


                    // read viewmodel.termsOfServiceAcceptedDate.getValue()
                    viewmodelTermsOfServiceAcceptedDateJavaLangObjectNullViewmodelTermsOfServiceAcceptedDateGetValue = (viewmodelTermsOfServiceAcceptedDate != null) ? viewmodelTermsOfServiceAcceptedDate.getValue() : null;

                    // read @string/marketing_permissions_update_acceptance
                    termsOfServiceAcceptanceDateAndroidStringMarketingPermissionsUpdateAcceptanceViewmodelTermsOfServiceAcceptedDateGetValue = termsOfServiceAcceptanceDate.getResources().getString(R.string.marketing_permissions_update_acceptance, viewmodelTermsOfServiceAcceptedDateJavaLangObjectNullViewmodelTermsOfServiceAcceptedDateGetValue);
            }
            // A missing view model, LiveData or value unboxes to false, so setEnabled receives
            // false until saveBtnEnabled holds true.
            if ((dirtyFlags & 0x308L) != 0) {

                    // read viewmodel != null
                    viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    // read viewmodel.saveBtnEnabled
                    viewmodelSaveBtnEnabled = viewmodel.getSaveBtnEnabled();
                }
                    updateLiveDataRegistration(3, viewmodelSaveBtnEnabled);


                    // read viewmodel.saveBtnEnabled.getValue()
                    viewmodelSaveBtnEnabledGetValue = (viewmodelSaveBtnEnabled != null) ? viewmodelSaveBtnEnabled.getValue() : null;


                    // read auto boxing of viewmodel.saveBtnEnabled.getValue()
                    viewmodelSaveBtnEnabledAndroidDatabindingLibsInternalSafeUnboxViewmodelSaveBtnEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSaveBtnEnabledGetValue);
            }
            // Same pattern as the SMS date section, using slot 4, with the e-mail date formatted
            // from emailDate's resources.
            if ((dirtyFlags & 0x310L) != 0) {

                    // read viewmodel != null
                    viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    // read viewmodel.emailSendingAcceptedDate
                    viewmodelEmailSendingAcceptedDate = viewmodel.getEmailSendingAcceptedDate();
                }
                    updateLiveDataRegistration(4, viewmodelEmailSendingAcceptedDate);


                    // read viewmodel.emailSendingAcceptedDate.getValue()
                    viewmodelEmailSendingAcceptedDateJavaLangObjectNullViewmodelEmailSendingAcceptedDateGetValue = (viewmodelEmailSendingAcceptedDate != null) ? viewmodelEmailSendingAcceptedDate.getValue() : null;

                    // read @string/marketing_permissions_update_acceptance
                    emailDateAndroidStringMarketingPermissionsUpdateAcceptanceViewmodelEmailSendingAcceptedDateGetValue = emailDate.getResources().getString(R.string.marketing_permissions_update_acceptance, viewmodelEmailSendingAcceptedDateJavaLangObjectNullViewmodelEmailSendingAcceptedDateGetValue);
            }
            // Visibility values stay as nullable Boolean rather than being unboxed, and they are
            // passed to goneUnless unchanged, null included.
            if ((dirtyFlags & 0x320L) != 0) {

                    // read viewmodel != null
                    viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    // read viewmodel.smsSendingAcceptedDateVisible
                    viewmodelSmsSendingAcceptedDateVisible = viewmodel.getSmsSendingAcceptedDateVisible();
                }
                    updateLiveDataRegistration(5, viewmodelSmsSendingAcceptedDateVisible);


                    // read viewmodel.smsSendingAcceptedDateVisible.getValue()
                    viewmodelSmsSendingAcceptedDateVisibleGetValue = (viewmodelSmsSendingAcceptedDateVisible != null) ? viewmodelSmsSendingAcceptedDateVisible.getValue() : null;
            }
            // Here the local ending in 1 holds the LiveData in slot 6, while the local without the
            // suffix holds its current value.
            if ((dirtyFlags & 0x340L) != 0) {

                    // read viewmodel != null
                    viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    // read viewmodel.emailSendingAcceptedDateVisible
                    viewmodelEmailSendingAcceptedDateVisible1 = viewmodel.getEmailSendingAcceptedDateVisible();
                }
                    updateLiveDataRegistration(6, viewmodelEmailSendingAcceptedDateVisible1);


                    // read viewmodel.emailSendingAcceptedDateVisible.getValue()
                    viewmodelEmailSendingAcceptedDateVisible = (viewmodelEmailSendingAcceptedDateVisible1 != null) ? viewmodelEmailSendingAcceptedDateVisible1.getValue() : null;
            }
            // Slot 7 feeds the e-mail switch. The same LiveData is the one emailSwitchListener
            // writes to, so a user toggle returns here as bit 0x80.
            if ((dirtyFlags & 0x380L) != 0) {

                    // read viewmodel != null
                    viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    // read viewmodel.emailSendingAccepted
                    viewmodelEmailSendingAccepted = viewmodel.getEmailSendingAccepted();
                }
                    updateLiveDataRegistration(7, viewmodelEmailSendingAccepted);


                    // read viewmodel.emailSendingAccepted.getValue()
                    viewmodelEmailSendingAcceptedGetValue = (viewmodelEmailSendingAccepted != null) ? viewmodelEmailSendingAccepted.getValue() : null;


                    // read auto boxing of viewmodel.emailSendingAccepted.getValue()
                    viewmodelEmailSendingAcceptedAndroidDatabindingLibsInternalSafeUnboxViewmodelEmailSendingAcceptedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelEmailSendingAcceptedGetValue);
            }
        }
        // The apply phase tests the same masks as the compute phase, so each view is written only
        // from values computed in this pass. Views are written outside the lock.
        if ((dirtyFlags & 0x380L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.emailSwitch, viewmodelEmailSendingAcceptedAndroidDatabindingLibsInternalSafeUnboxViewmodelEmailSendingAcceptedGetValue);
        }
        // Only bit 0x200 reaches this block. The null OnCheckedChangeListener leaves the inverse
        // listeners as the only reaction to a toggle, and they are not reinstalled on view model
        // changes.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.emailSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, emailSwitchListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.smsSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, smsSwitchListener);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // When bit 0x8 or 0x100 or 0x200 is set, the button's enabled state follows the
            // unboxed value computed above.
            this.saveBtn.setEnabled(viewmodelSaveBtnEnabledAndroidDatabindingLibsInternalSafeUnboxViewmodelSaveBtnEnabledGetValue);
        }
        // Text and visibility of smsDate are driven by separate bits (0x1 and 0x20), so a date
        // change does not touch visibility and a visibility change does not reformat the text.
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.smsDate, smsDateAndroidStringMarketingPermissionsUpdateAcceptanceViewmodelSmsSendingAcceptedDateGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            com.bratanor.hyperinutils.adapter.BratanorBindingAdaptersKt.goneUnless(this.smsDate, viewmodelSmsSendingAcceptedDateVisibleGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // CompoundButtonBindingAdapter.setChecked only changes the switch when its state
            // differs, which stops the loop with smsSwitchListener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.smsSwitch, viewmodelSmsSendingAcceptedAndroidDatabindingLibsInternalSafeUnboxViewmodelSmsSendingAcceptedGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.termsOfServiceAcceptanceDate, termsOfServiceAcceptanceDateAndroidStringMarketingPermissionsUpdateAcceptanceViewmodelTermsOfServiceAcceptedDateGetValue);
        }
        // The e-mail date text (bit 0x10) and its visibility (bit 0x40) are likewise applied
        // independently.
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailDate, emailDateAndroidStringMarketingPermissionsUpdateAcceptanceViewmodelEmailSendingAcceptedDateGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            com.bratanor.hyperinutils.adapter.BratanorBindingAdaptersKt.goneUnless(this.emailDate, viewmodelEmailSendingAcceptedDateVisible);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.smsSendingAcceptedDate
        flag 1 (0x2L): viewmodel.smsSendingAccepted
        flag 2 (0x4L): viewmodel.termsOfServiceAcceptedDate
        flag 3 (0x8L): viewmodel.saveBtnEnabled
        flag 4 (0x10L): viewmodel.emailSendingAcceptedDate
        flag 5 (0x20L): viewmodel.smsSendingAcceptedDateVisible
        flag 6 (0x40L): viewmodel.emailSendingAcceptedDateVisible
        flag 7 (0x80L): viewmodel.emailSendingAccepted
        flag 8 (0x100L): viewmodel
        flag 9 (0x200L): initial binding (switch listeners)
    flag mapping end*/
}
