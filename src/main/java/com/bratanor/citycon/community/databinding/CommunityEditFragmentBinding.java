package com.bratanor.citycon.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratanor.citycon.community.R;

public abstract class CommunityEditFragmentBinding extends ViewDataBinding {
  /**
   * Each form entry comes as a set of four views: a label TextView, an EditText ending in Edit, a
   * TextView ending in Warning, and an ImageView starting with exclamation. When you add or remove
   * an entry, change all four together.
   */
  @NonNull
  public final TextView dateOfBirth;

  @NonNull
  public final EditText dateOfBirthEdit;

  @NonNull
  public final TextView dateOfBirthWarning;

  /**
   * doneBtn is typed as a TextView, not a Button, so code that needs a Button cannot use it as
   * one.
   */
  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final LinearLayout editProfileHeader;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailDescription;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final TextView emailWarning;

  @NonNull
  public final ImageView exclamationDateOfBirth;

  @NonNull
  public final ImageView exclamationEmailEdit;

  @NonNull
  public final ImageView exclamationFirstnameEdit;

  @NonNull
  public final ImageView exclamationGender;

  @NonNull
  public final ImageView exclamationLastnameEdit;

  @NonNull
  public final ImageView exclamationPhoneNumberEdit;

  @NonNull
  public final ImageView exclamationPostalCodeEdit;

  @NonNull
  public final ImageView exclamationRefferalCodeEdit;

  @NonNull
  public final TextView firstname;

  @NonNull
  public final EditText firstnameEdit;

  @NonNull
  public final TextView firstnameWarning;

  @NonNull
  public final TextView gender;

  @NonNull
  public final EditText genderEdit;

  @NonNull
  public final TextView genderWarning;

  @NonNull
  public final TextView lastname;

  @NonNull
  public final EditText lastnameEdit;

  @NonNull
  public final TextView lastnameWarning;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final EditText phoneNumberEdit;

  @NonNull
  public final TextView phoneNumberWarning;

  @NonNull
  public final TextView postalCode;

  @NonNull
  public final EditText postalCodeEdit;

  @NonNull
  public final TextView postalCodeWarning;

  @NonNull
  public final TextView profileTitle;

  /**
   * referralCodeLayout and the refferal* fields are spelled differently. Both spellings are used
   * as they stand, and any code that uses these fields must match each one exactly.
   */
  @NonNull
  public final RelativeLayout referralCodeLayout;

  @NonNull
  public final EditText refferalCodeEdit;

  @NonNull
  public final TextView refferalCodeLabel;

  @NonNull
  public final TextView refferalCodeWarning;

  /**
   * ViewDataBinding sizes its observer slots by _localFieldCount, which can be zero here because
   * the layout binds no variable. The 37 view arguments are positional and must follow the order
   * of the fields.
   */
  protected CommunityEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dateOfBirth, EditText dateOfBirthEdit, TextView dateOfBirthWarning, TextView doneBtn, LinearLayout editProfileHeader, TextView email, TextView emailDescription, EditText emailEdit, TextView emailWarning, ImageView exclamationDateOfBirth, ImageView exclamationEmailEdit, ImageView exclamationFirstnameEdit, ImageView exclamationGender, ImageView exclamationLastnameEdit, ImageView exclamationPhoneNumberEdit, ImageView exclamationPostalCodeEdit, ImageView exclamationRefferalCodeEdit, TextView firstname, EditText firstnameEdit, TextView firstnameWarning, TextView gender, EditText genderEdit, TextView genderWarning, TextView lastname, EditText lastnameEdit, TextView lastnameWarning, TextView phoneNumber, EditText phoneNumberEdit, TextView phoneNumberWarning, TextView postalCode, EditText postalCodeEdit, TextView postalCodeWarning, TextView profileTitle, RelativeLayout referralCodeLayout, EditText refferalCodeEdit, TextView refferalCodeLabel, TextView refferalCodeWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateOfBirth = dateOfBirth;
    this.dateOfBirthEdit = dateOfBirthEdit;
    this.dateOfBirthWarning = dateOfBirthWarning;
    this.doneBtn = doneBtn;
    this.editProfileHeader = editProfileHeader;
    this.email = email;
    this.emailDescription = emailDescription;
    this.emailEdit = emailEdit;
    this.emailWarning = emailWarning;
    this.exclamationDateOfBirth = exclamationDateOfBirth;
    this.exclamationEmailEdit = exclamationEmailEdit;
    this.exclamationFirstnameEdit = exclamationFirstnameEdit;
    this.exclamationGender = exclamationGender;
    this.exclamationLastnameEdit = exclamationLastnameEdit;
    this.exclamationPhoneNumberEdit = exclamationPhoneNumberEdit;
    this.exclamationPostalCodeEdit = exclamationPostalCodeEdit;
    this.exclamationRefferalCodeEdit = exclamationRefferalCodeEdit;
    this.firstname = firstname;
    this.firstnameEdit = firstnameEdit;
    this.firstnameWarning = firstnameWarning;
    this.gender = gender;
    this.genderEdit = genderEdit;
    this.genderWarning = genderWarning;
    this.lastname = lastname;
    this.lastnameEdit = lastnameEdit;
    this.lastnameWarning = lastnameWarning;
    this.phoneNumber = phoneNumber;
    this.phoneNumberEdit = phoneNumberEdit;
    this.phoneNumberWarning = phoneNumberWarning;
    this.postalCode = postalCode;
    this.postalCodeEdit = postalCodeEdit;
    this.postalCodeWarning = postalCodeWarning;
    this.profileTitle = profileTitle;
    this.referralCodeLayout = referralCodeLayout;
    this.refferalCodeEdit = refferalCodeEdit;
    this.refferalCodeLabel = refferalCodeLabel;
    this.refferalCodeWarning = refferalCodeWarning;
  }

  @NonNull
  public static CommunityEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. The deprecated overloads let the caller pass a component
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommunityEditFragmentBinding>inflateInternal(inflater, R.layout.community_edit_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CommunityEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is inflated with no parent and is not attached, so the caller adds it to a
    // container.
    return ViewDataBinding.<CommunityEditFragmentBinding>inflateInternal(inflater, R.layout.community_edit_fragment, null, false, component);
  }

  public static CommunityEditFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityEditFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must already be the root of community_edit_fragment.
    return (CommunityEditFragmentBinding)bind(component, view, R.layout.community_edit_fragment);
  }
}
