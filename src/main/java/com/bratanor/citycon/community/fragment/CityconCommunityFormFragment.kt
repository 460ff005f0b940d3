/*
 * Extends the login form fragment with birth date, gender and postal code fields. Subclasses
 * supply the community user and assign only the EditText fields they show. setupValidators adds a
 * text watcher only to those fields that are non-null. updateEditTextWrapper copies error messages
 * for these three field types into the matching LiveData of the form's CommunityFormViewModel.
 */
package com.bratanor.citycon.community.fragment

import android.widget.EditText
import com.google.common.base.Strings
import com.bratanor.citycon.community.viewmodels.CommunityFormViewModel
import com.bratanor.hyperinutils.helpers.BratanorFieldType
import com.bratanor.login.fragment.CityconFormFragment
import com.bratanor.user.interfaces.CommonUserI
import com.bratanor.user.interfaces.CommunityUserI

abstract class CityconCommunityFormFragment : CityconFormFragment() {

    var birthdate: EditText? = null
    var userGender: EditText? = null
    var postalCodeEdit: EditText? = null

    /**
     * Also exposed as the parent's user, so the inherited form logic works on the same object.
     */
    abstract val communityUser: CommunityUserI?
    override val user: CommonUserI?
        get() = communityUser

    override fun setupValidators() {
        super.setupValidators()

        (birthdate)?.apply {
            // The field starts valid when the user already has a date of birth, and otherwise
            // starts from initialValid. communityUser!! throws if there is no user while a
            // birthdate field exists.
            addTextChangedListener(
                bratanorFieldHelper.getFieldTextWatcher(
                    BratanorFieldType.BIRTH_DATE,
                    bratanorFieldHelper.birthDateValidator,
                    if (!Strings.isNullOrEmpty(communityUser!!.dateOfBirth)) true else initialValid
                )
            )
        }

        (userGender)?.apply {
            // Same rule as for the birth date: a gender the user already has counts as valid from
            // the start.
            addTextChangedListener(
                bratanorFieldHelper.getFieldTextWatcher(
                    BratanorFieldType.GENDER,
                    bratanorFieldHelper.mandatoryFieldValidator,
                    if (Strings.isNullOrEmpty(communityUser!!.gender)) initialValid else true
                )
            )
        }

        (postalCodeEdit)?.apply {
            // Both the validator and the starting validity follow isOptionalPostalCodeEnabled, so
            // the field starts valid only when the postal code is optional, whatever value the
            // user already has.
            addTextChangedListener(
                bratanorFieldHelper.getFieldTextWatcher(
                    BratanorFieldType.POSTAL_CODE,
                    bratanorFieldHelper.getPostalCodeValidator(shoppingCenter.options.isOptionalPostalCodeEnabled),
                    with(shoppingCenter.options) {
                        isOptionalPostalCodeEnabled
                    }
                )
            )
        }
    }

    override fun updateEditTextWrapper(bratanorFieldType: BratanorFieldType, errorMessage: String?) {
        super.updateEditTextWrapper(bratanorFieldType, errorMessage)

        // Other field types get only the parent's handling; the cast throws if formViewModel is
        // not a CommunityFormViewModel.
        when (bratanorFieldType) {
            BratanorFieldType.BIRTH_DATE -> {
                (formViewModel as CommunityFormViewModel).birthdateError.value =
                        errorMessage
            }
            BratanorFieldType.GENDER -> {
                (formViewModel as CommunityFormViewModel).userGenderError.value =
                        errorMessage
            }
            BratanorFieldType.POSTAL_CODE -> {
                (formViewModel as CommunityFormViewModel).postalCodeError.value =
                        errorMessage
            }
            else -> {
            }
        }
    }
}
