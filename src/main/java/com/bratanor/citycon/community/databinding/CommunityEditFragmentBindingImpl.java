/*
 * Binds the profile edit layout, which has no bound expressions: it only resolves the views into
 * the superclass fields and keeps the dirty-flag bookkeeping the base class needs. The constructor
 * calls invalidateAll, which schedules one executeBindings pass that merely clears the flag; after
 * that, hasPendingBindings reports false until invalidateAll is called again.
 */
package com.bratanor.citycon.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratanor.citycon.community.R;

public class CommunityEditFragmentBindingImpl extends CommunityEditFragmentBinding  {

    /**
     * Slots 2 to 38 are found by layout id. Slots 0 (the root) and 1 (a LinearLayout) are tagged
     * views, which is why only their tags are cleared in the constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edit_profile_header, 2);
        sViewsWithIds.put(R.id.profile_title, 3);
        sViewsWithIds.put(R.id.done_btn, 4);
        sViewsWithIds.put(R.id.firstname, 5);
        sViewsWithIds.put(R.id.firstname_edit, 6);
        sViewsWithIds.put(R.id.firstname_warning, 7);
        sViewsWithIds.put(R.id.exclamation_firstname_edit, 8);
        sViewsWithIds.put(R.id.lastname, 9);
        sViewsWithIds.put(R.id.lastname_edit, 10);
        sViewsWithIds.put(R.id.lastname_warning, 11);
        sViewsWithIds.put(R.id.exclamation_lastname_edit, 12);
        sViewsWithIds.put(R.id.gender, 13);
        sViewsWithIds.put(R.id.gender_edit, 14);
        sViewsWithIds.put(R.id.gender_warning, 15);
        sViewsWithIds.put(R.id.exclamation_gender, 16);
        sViewsWithIds.put(R.id.date_of_birth, 17);
        sViewsWithIds.put(R.id.date_of_birth_edit, 18);
        sViewsWithIds.put(R.id.date_of_birth_warning, 19);
        sViewsWithIds.put(R.id.exclamation_date_of_birth, 20);
        sViewsWithIds.put(R.id.postal_code, 21);
        sViewsWithIds.put(R.id.postal_code_edit, 22);
        sViewsWithIds.put(R.id.postal_code_warning, 23);
        sViewsWithIds.put(R.id.exclamation_postal_code_edit, 24);
        sViewsWithIds.put(R.id.email_description, 25);
        sViewsWithIds.put(R.id.email, 26);
        sViewsWithIds.put(R.id.email_edit, 27);
        sViewsWithIds.put(R.id.email_warning, 28);
        sViewsWithIds.put(R.id.exclamation_email_edit, 29);
        sViewsWithIds.put(R.id.phone_number, 30);
        sViewsWithIds.put(R.id.phone_number_edit, 31);
        sViewsWithIds.put(R.id.phone_number_warning, 32);
        sViewsWithIds.put(R.id.exclamation_phone_number_edit, 33);
        sViewsWithIds.put(R.id.referral_code_layout, 34);
        sViewsWithIds.put(R.id.refferal_code_label, 35);
        sViewsWithIds.put(R.id.refferal_code_edit, 36);
        sViewsWithIds.put(R.id.refferal_code_warning, 37);
        sViewsWithIds.put(R.id.exclamation_refferal_code_edit, 38);
    }

    // Constructor
    public CommunityEditFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 39 covers slots 0 through 38 and must exceed the highest slot in
        // sViewsWithIds; null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, null, sViewsWithIds));
    }
    private CommunityEditFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observer slots are used, which is why onFieldChange has no cases. The
        // views follow the superclass parameter order, with each index matching sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[17]
            , (android.widget.EditText) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.EditText) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[30]
            , (android.widget.EditText) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[21]
            , (android.widget.EditText) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.EditText) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[37]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        setRootTag(root);
        // This sets bit 0x1, the only flag, replacing the all-ones start value; the pass it
        // requests does nothing but clear that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between a call to invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the id is not examined and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is no slot to map, and false requests no rebind.
        return false;
    }



    @Override
    public void executeBindings() {
        // No bound expressions; only clears the dirty flags
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
