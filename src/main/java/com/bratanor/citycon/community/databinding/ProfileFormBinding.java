package com.bratanor.citycon.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratanor.citycon.community.R;
import com.bratanor.citycon.community.viewmodels.ProfileFormViewModel;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of profile_form. Its variable type, ProfileFormViewModel, is also used by
 * RegisterTermsOfServiceBinding.
 */
public abstract class ProfileFormBinding extends ViewDataBinding {
  /**
   * Each EditText here has a TextInputLayout field with the same stem and a W suffix. Error and
   * hint text go on the W field.
   */
  @NonNull
  public final EditText birthYearEt;

  @NonNull
  public final TextInputLayout birthYearW;

  @NonNull
  public final EditText firstname;

  @NonNull
  public final TextInputLayout firstnameW;

  @NonNull
  public final EditText lastname;

  @NonNull
  public final TextInputLayout lastnameW;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final EditText userGenderEt;

  @NonNull
  public final TextInputLayout userGenderW;

  @NonNull
  public final EditText zipcode;

  @NonNull
  public final TextInputLayout zipcodeW;

  /**
   * The layout's expressions read this field. Only the concrete subclass writes it, through
   * setViewModel.
   */
  @Bindable
  protected ProfileFormViewModel mViewModel;

  /**
   * ViewDataBinding sizes its observer slots by _localFieldCount. The eleven view arguments are
   * positional and must follow the order of the fields.
   */
  protected ProfileFormBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText birthYearEt, TextInputLayout birthYearW, EditText firstname, TextInputLayout firstnameW, EditText lastname, TextInputLayout lastnameW, Button nextBtn, EditText userGenderEt, TextInputLayout userGenderW, EditText zipcode, TextInputLayout zipcodeW) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthYearEt = birthYearEt;
    this.birthYearW = birthYearW;
    this.firstname = firstname;
    this.firstnameW = firstnameW;
    this.lastname = lastname;
    this.lastnameW = lastnameW;
    this.nextBtn = nextBtn;
    this.userGenderEt = userGenderEt;
    this.userGenderW = userGenderW;
    this.zipcode = zipcode;
    this.zipcodeW = zipcodeW;
  }

  /**
   * The concrete subclass stores the model in mViewModel, and null is accepted. The same instance
   * type can also be set on RegisterTermsOfServiceBinding.
   */
  public abstract void setViewModel(@Nullable ProfileFormViewModel viewModel);

  @Nullable
  public ProfileFormViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take an explicit binding component. The others pass
    // DataBindingUtil.getDefaultComponent() and end up here.
    return ViewDataBinding.<ProfileFormBinding>inflateInternal(inflater, R.layout.profile_form, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is inflated with no parent and is not attached, so the caller adds it to a
    // container.
    return ViewDataBinding.<ProfileFormBinding>inflateInternal(inflater, R.layout.profile_form, null, false, component);
  }

  public static ProfileFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileFormBinding bind(@NonNull View view, @Nullable Object component) {
    // view must already be the root of profile_form.
    return (ProfileFormBinding)bind(component, view, R.layout.profile_form);
  }
}
