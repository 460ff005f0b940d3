/*
 * Binds the profile screen to a MyProfileViewModel: executeBindings copies birth date, the
 * community user's full name, community ID, email and phone, and the postal code into their text
 * views, and four inverse listeners copy edits of community ID, email, phone and postal code back.
 * Six bits in mDirtyFlags track what changed; setters and onFieldChange set them under a lock and
 * executeBindings consumes them, refreshing only the view groups whose mask overlaps. Three
 * LiveData values and the User held by one of them are observed through field slots 0 to 3.
 */
package com.bratanor.citycon.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratanor.citycon.community.BR;
import com.bratanor.citycon.community.R;

public class CityconMyProfileInfoFragmentBindingImpl extends CityconMyProfileInfoFragmentBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewIdIndexes;

    static {
        // Layout-only views found by ID fill binding slots 8 to 23; slots 0 to 7 are the tagged
        // root ScrollView and the seven views with expressions.
        sViewIdIndexes = new android.util.SparseIntArray();
        sViewIdIndexes.put(R.id.card_container, 8);
        sViewIdIndexes.put(R.id.image, 9);
        sViewIdIndexes.put(R.id.logo_guideline, 10);
        sViewIdIndexes.put(R.id.shopping_center_logo, 11);
        sViewIdIndexes.put(R.id.card_text_guideline, 12);
        sViewIdIndexes.put(R.id.loyalty_card, 13);
        sViewIdIndexes.put(R.id.content_container, 14);
        sViewIdIndexes.put(R.id.edit_icon, 15);
        sViewIdIndexes.put(R.id.name_barrier, 16);
        sViewIdIndexes.put(R.id.separator_1, 17);
        sViewIdIndexes.put(R.id.birth_year_container, 18);
        sViewIdIndexes.put(R.id.birth_year_lbl, 19);
        sViewIdIndexes.put(R.id.postal_code_container, 20);
        sViewIdIndexes.put(R.id.postal_code_lbl, 21);
        sViewIdIndexes.put(R.id.profile_guideline, 22);
        sViewIdIndexes.put(R.id.separator_2, 23);
    }

    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener communityIdInverseListener = new androidx.databinding.InverseBindingListener() {
        // Runs on each change to the communityId text once the watchers exist; the text goes into
        // the current User through setCommunityId only when the view model, its communityUser
        // LiveData and that LiveData's value are all non-null, otherwise the edit is dropped. The
        // User is changed in place with no setValue here; notifications the User itself sends
        // reach onChangeViewModelCommunityUser, which acts only on BR._all.
        @Override
        public void onChange() {
            // Inverse of viewModel.communityUser.communityId
            //         is viewModel.communityUser.setCommunityId((java.lang.String) enteredText)
            java.lang.String enteredText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(communityId);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelCommunityUserJavaLangObjectNull = false;
            // viewModel.communityUser.getValue()
            com.bratanor.user.model.User viewModelCommunityUser = null;
            // viewModel
            com.bratanor.citycon.community.viewmodels.MyProfileViewModel viewModel = mViewModel;
            // viewModel.communityUser
            androidx.lifecycle.LiveData<com.bratanor.user.model.User> viewModelCommunityUserLiveData = null;
            // viewModel.communityUser != null
            boolean viewModelCommunityUserLiveDataGetValueJavaLangObjectNull = false;



            viewModelCommunityUserJavaLangObjectNull = (viewModel) != (null);
            if (viewModelCommunityUserJavaLangObjectNull) {


                viewModelCommunityUserLiveData = viewModel.getCommunityUser();

                viewModelCommunityUserLiveDataGetValueJavaLangObjectNull = (viewModelCommunityUserLiveData) != (null);
                if (viewModelCommunityUserLiveDataGetValueJavaLangObjectNull) {




                    viewModelCommunityUser = viewModelCommunityUserLiveData.getValue();


                    if (viewModelCommunityUser != null) {
                        // write viewModel.communityUser.communityId
                        viewModelCommunityUser.setCommunityId(((java.lang.String) (enteredText)));
                    }
                }
            }
        }
    };
    /**
     * Same null chain as communityIdInverseListener, storing the emailAddress text through
     * setEmailAddress.
     */
    public androidx.databinding.InverseBindingListener emailAddressInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.communityUser.emailAddress
            //         is viewModel.communityUser.setEmailAddress((java.lang.String) enteredText)
            java.lang.String enteredText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailAddress);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelCommunityUserJavaLangObjectNull = false;
            // viewModel.communityUser.getValue()
            com.bratanor.user.model.User viewModelCommunityUser = null;
            // viewModel
            com.bratanor.citycon.community.viewmodels.MyProfileViewModel viewModel = mViewModel;
            // viewModel.communityUser
            androidx.lifecycle.LiveData<com.bratanor.user.model.User> viewModelCommunityUserLiveData = null;
            // viewModel.communityUser != null
            boolean viewModelCommunityUserLiveDataGetValueJavaLangObjectNull = false;



            viewModelCommunityUserJavaLangObjectNull = (viewModel) != (null);
            if (viewModelCommunityUserJavaLangObjectNull) {


                viewModelCommunityUserLiveData = viewModel.getCommunityUser();

                viewModelCommunityUserLiveDataGetValueJavaLangObjectNull = (viewModelCommunityUserLiveData) != (null);
                if (viewModelCommunityUserLiveDataGetValueJavaLangObjectNull) {




                    viewModelCommunityUser = viewModelCommunityUserLiveData.getValue();


                    if (viewModelCommunityUser != null) {
                        // write viewModel.communityUser.emailAddress
                        viewModelCommunityUser.setEmailAddress(((java.lang.String) (enteredText)));
                    }
                }
            }
        }
    };
    /**
     * Same null chain again, storing the phoneNumber text through setPhoneNumber; with a null view
     * model, typing changes nothing in the model.
     */
    public androidx.databinding.InverseBindingListener phoneNumberInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.communityUser.phoneNumber
            //         is viewModel.communityUser.setPhoneNumber((java.lang.String) enteredText)
            java.lang.String enteredText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneNumber);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelCommunityUserJavaLangObjectNull = false;
            // viewModel.communityUser.getValue()
            com.bratanor.user.model.User viewModelCommunityUser = null;
            // viewModel
            com.bratanor.citycon.community.viewmodels.MyProfileViewModel viewModel = mViewModel;
            // viewModel.communityUser
            androidx.lifecycle.LiveData<com.bratanor.user.model.User> viewModelCommunityUserLiveData = null;
            // viewModel.communityUser != null
            boolean viewModelCommunityUserLiveDataGetValueJavaLangObjectNull = false;



            viewModelCommunityUserJavaLangObjectNull = (viewModel) != (null);
            if (viewModelCommunityUserJavaLangObjectNull) {


                viewModelCommunityUserLiveData = viewModel.getCommunityUser();

                viewModelCommunityUserLiveDataGetValueJavaLangObjectNull = (viewModelCommunityUserLiveData) != (null);
                if (viewModelCommunityUserLiveDataGetValueJavaLangObjectNull) {




                    viewModelCommunityUser = viewModelCommunityUserLiveData.getValue();


                    if (viewModelCommunityUser != null) {
                        // write viewModel.communityUser.phoneNumber
                        viewModelCommunityUser.setPhoneNumber(((java.lang.String) (enteredText)));
                    }
                }
            }
        }
    };
    /**
     * Unlike the three User listeners, this one calls setValue on the postalCode LiveData, so its
     * observers fire and, with a lifecycle owner, slot 3 marks bit 0x8 and the field is rebound to
     * the same text. setValue needs the main thread, where text watchers run; the write is dropped
     * when the view model or its postalCode is null.
     */
    public androidx.databinding.InverseBindingListener postalCodeInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.postalCode
            //         is viewModel.postalCode.setValue((java.lang.String) enteredText)
            java.lang.String enteredText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(postalCode);
            // localize variables for thread safety
            // viewModel
            com.bratanor.citycon.community.viewmodels.MyProfileViewModel viewModel = mViewModel;
            // viewModel.postalCode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPostalCode = null;
            // viewModel != null, then viewModel.postalCode != null
            boolean viewModelPostalCodeJavaLangObjectNull = false;



            // One boolean is reused for both null checks, first the view model, then its
            // postalCode.
            viewModelPostalCodeJavaLangObjectNull = (viewModel) != (null);
            if (viewModelPostalCodeJavaLangObjectNull) {


                viewModelPostalCode = viewModel.getPostalCode();

                viewModelPostalCodeJavaLangObjectNull = (viewModelPostalCode) != (null);
                if (viewModelPostalCodeJavaLangObjectNull) {




                    viewModelPostalCode.setValue(((java.lang.String) (enteredText)));
                }
            }
        }
    };

    /**
     * mapBindings fills a 24-slot array from the inflated root, by tag for slots 0 to 7 and by
     * sViewIdIndexes for the rest.
     */
    public CityconMyProfileInfoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewIdIndexes));
    }
    private CityconMyProfileInfoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed fields, slots 0 to 3 of onFieldChange; each array index
        // here must match sViewIdIndexes and the layout tags, and the argument order must match
        // the parent constructor.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[23]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[3]
            );
        // The binding tags used by mapBindings are cleared once the views are held in fields.
        this.birthYear.setTag(null);
        this.communityId.setTag(null);
        this.emailAddress.setTag(null);
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        this.name.setTag(null);
        this.phoneNumber.setTag(null);
        this.postalCode.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // Schedules the first pass with only bit 0x20, which every mask in executeBindings
        // includes, so all texts are filled and the four text watchers installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since a full pass covers every other bit.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit is a change executeBindings has not yet consumed.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.bratanor.citycon.community.viewmodels.MyProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bratanor.citycon.community.viewmodels.MyProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in the 0x31, 0x36 and 0x38 masks, so a new view model re-reads and
            // re-registers all three LiveData values and the User.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the registrations in executeBindings: 0 birthDate, 1 communityUser,
        // 2 the User it holds, 3 postalCode; the methods below map them to bits 0x1, 0x2, 0x4 and
        // 0x8 in that slot order.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBirthDate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCommunityUserLiveData((androidx.lifecycle.LiveData<com.bratanor.user.model.User>) object, fieldId);
            case 2 :
                return onChangeViewModelCommunityUser((com.bratanor.user.model.User) object, fieldId);
            case 3 :
                return onChangeViewModelPostalCode((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBirthDate(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelBirthDate, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1; LiveData changes arrive only while
        // the binding has a lifecycle owner.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommunityUser(com.bratanor.user.model.User ViewModelCommunityUser, int fieldId) {
        // The User itself is observed in slot 2, but only a BR._all notification marks bit 0x4; a
        // notification for one property returns false and leaves the fields as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPostalCode(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelPostalCode, int fieldId) {
        // Marks bit 0x8, found only in the 0x3f and 0x38 masks, so only the postal code is re-read
        // and rebound.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommunityUserLiveData(androidx.lifecycle.LiveData<com.bratanor.user.model.User> ViewModelCommunityUser, int fieldId) {
        // Marks bit 0x2 when the communityUser LiveData emits, which in the next pass also moves
        // the slot 2 registration to the new User.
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
            // Flags are copied and cleared under the lock, so a bit set while this pass runs leads
            // to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.communityUser.getValue()
        com.bratanor.user.model.User viewModelCommunityUserValue = null;
        // viewModel.communityUser.phoneNumber
        java.lang.String viewModelCommunityUserPhoneNumber = null;
        // viewModel.birthDate
        androidx.lifecycle.LiveData<java.lang.String> viewModelBirthDate = null;
        // viewModel.communityUser.communityId
        java.lang.String viewModelCommunityUserCommunityId = null;
        // viewModel.communityUser.fullName
        java.lang.String viewModelCommunityUserFullName = null;
        // viewModel
        com.bratanor.citycon.community.viewmodels.MyProfileViewModel viewModel = mViewModel;
        // viewModel.postalCode
        androidx.lifecycle.LiveData<java.lang.String> viewModelPostalCode = null;
        // viewModel.birthDate.getValue()
        java.lang.String viewModelBirthDateJavaLangString = null;
        // viewModel.postalCode.getValue()
        java.lang.String viewModelPostalCodeJavaLangString = null;
        // viewModel.communityUser
        androidx.lifecycle.LiveData<com.bratanor.user.model.User> viewModelCommunityUser = null;
        // viewModel.communityUser.emailAddress
        java.lang.String viewModelCommunityUserEmailAddress = null;



        // 0x3f is the union of all six bits; each group below then checks its own mask.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is birthDate, view model and invalidate all; for example dirtyFlags 0x8 from a
            // postal code change gives 0x8 & 0x31 = 0, so birth date is neither re-read nor
            // re-registered.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.birthDate
                    viewModelBirthDate = viewModel.getBirthDate();
                }
                // Called even with null, so the slot 0 observer follows the current birthDate
                // LiveData and is dropped when there is none.
                updateLiveDataRegistration(0, viewModelBirthDate);


                if (viewModelBirthDate != null) {
                    // read viewModel.birthDate.getValue()
                    viewModelBirthDateJavaLangString = viewModelBirthDate.getValue();
                }
            }
            // 0x36 is the communityUser LiveData, the User, the view model and invalidate all; any
            // of them re-reads all four User strings.
            if ((dirtyFlags & 0x36L) != 0) {

                if (viewModel != null) {
                    // read viewModel.communityUser
                    viewModelCommunityUser = viewModel.getCommunityUser();
                }
                // Slot 1 follows the current communityUser LiveData, dropped when null.
                updateLiveDataRegistration(1, viewModelCommunityUser);


                if (viewModelCommunityUser != null) {
                    // read viewModel.communityUser.getValue()
                    viewModelCommunityUserValue = viewModelCommunityUser.getValue();
                }
                // updateRegistration observes the User itself in slot 2; when the LiveData emits a
                // new User, this moves the registration off the old one, whose later notifications
                // no longer mark this binding.
                updateRegistration(2, viewModelCommunityUserValue);


                // A null User leaves all four strings null, and the setText calls below clear the
                // five fields that show them.
                if (viewModelCommunityUserValue != null) {


                    // read viewModel.communityUser.emailAddress
                    viewModelCommunityUserEmailAddress = viewModelCommunityUserValue.getEmailAddress();
                    // read viewModel.communityUser.fullName
                    viewModelCommunityUserFullName = viewModelCommunityUserValue.getFullName();
                    // read viewModel.communityUser.phoneNumber
                    viewModelCommunityUserPhoneNumber = viewModelCommunityUserValue.getPhoneNumber();
                    // read viewModel.communityUser.communityId
                    viewModelCommunityUserCommunityId = viewModelCommunityUserValue.getCommunityId();
                }
            }
            // 0x38 is postalCode, view model and invalidate all.
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.postalCode
                    viewModelPostalCode = viewModel.getPostalCode();
                }
                // Slot 3 follows the current postalCode LiveData, dropped when null.
                updateLiveDataRegistration(3, viewModelPostalCode);


                if (viewModelPostalCode != null) {
                    // read viewModel.postalCode.getValue()
                    viewModelPostalCodeJavaLangString = viewModelPostalCode.getValue();
                }
            }
        }
        // birthYear gets no watcher below, so edits to it are never written back.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthYear, viewModelBirthDateJavaLangString);
        }
        // name and userName both show fullName and, like birthYear, are not written back.
        if ((dirtyFlags & 0x36L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.communityId, viewModelCommunityUserCommunityId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailAddress, viewModelCommunityUserEmailAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelCommunityUserFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumber, viewModelCommunityUserPhoneNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, viewModelCommunityUserFullName);
        }
        // Only a full refresh installs the four watchers; later passes from single bits, such as a
        // new User (0x4), only rewrite texts.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.communityId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, communityIdInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailAddressInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneNumberInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.postalCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, postalCodeInverseListener);
        }
        // TextViewBindingAdapter.setText leaves the field alone when the text already matches, so
        // the rebind that follows the setValue in postalCodeInverseListener does not reset what is
        // being typed.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postalCode, viewModelPostalCodeJavaLangString);
        }
    }
    /**
     * All bits start set; field initializers run before the constructor body, whose invalidateAll
     * then narrows this to 0x20. Bits 0 to 5 are named in the mapping below.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.birthDate
        flag 1 (0x2L): viewModel.communityUser
        flag 2 (0x4L): viewModel.communityUser.getValue()
        flag 3 (0x8L): viewModel.postalCode
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
