package com.bratanor.citycon.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratanor.citycon.community.R;
import com.bratanor.citycon.community.viewmodels.ProfileFormViewModel;

/**
 * Holds the views of register_terms_of_service. It shares the ProfileFormViewModel type with
 * ProfileFormBinding.
 */
public abstract class RegisterTermsOfServiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView ageCheck;

  /**
   * The three CheckBox fields each end in Edit and each pair with a TextView of the same stem:
   * ageCheck, privacyPolicy and termsOfService.
   */
  @NonNull
  public final CheckBox ageCheckEdit;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final CheckBox privacyPolicyEdit;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final TextView termsOfService;

  @NonNull
  public final CheckBox termsOfServiceEdit;

  @NonNull
  public final TextView title;

  /**
   * The layout's expressions read this field. Only the concrete subclass writes it, through
   * setViewModel.
   */
  @Bindable
  protected ProfileFormViewModel mViewModel;

  /**
   * ViewDataBinding sizes its observer slots by _localFieldCount. The view arguments are
   * positional and must follow the order of the fields.
   */
  protected RegisterTermsOfServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ageCheck, CheckBox ageCheckEdit, TextView description, TextView privacyPolicy, CheckBox privacyPolicyEdit, Button registerBtn, TextView termsOfService, CheckBox termsOfServiceEdit, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageCheck = ageCheck;
    this.ageCheckEdit = ageCheckEdit;
    this.description = description;
    this.privacyPolicy = privacyPolicy;
    this.privacyPolicyEdit = privacyPolicyEdit;
    this.registerBtn = registerBtn;
    this.termsOfService = termsOfService;
    this.termsOfServiceEdit = termsOfServiceEdit;
    this.title = title;
  }

  /**
   * The concrete subclass stores the model in mViewModel, and null is accepted.
   */
  public abstract void setViewModel(@Nullable ProfileFormViewModel viewModel);

  @Nullable
  public ProfileFormViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RegisterTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegisterTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take an explicit binding component. The others pass
    // DataBindingUtil.getDefaultComponent() and end up here.
    return ViewDataBinding.<RegisterTermsOfServiceBinding>inflateInternal(inflater, R.layout.register_terms_of_service, root, attachToRoot, component);
  }

  @NonNull
  public static RegisterTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegisterTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is inflated with no parent and is not attached, so the caller adds it to a
    // container.
    return ViewDataBinding.<RegisterTermsOfServiceBinding>inflateInternal(inflater, R.layout.register_terms_of_service, null, false, component);
  }

  public static RegisterTermsOfServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegisterTermsOfServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // view must already be the root of register_terms_of_service.
    return (RegisterTermsOfServiceBinding)bind(component, view, R.layout.register_terms_of_service);
  }
}
