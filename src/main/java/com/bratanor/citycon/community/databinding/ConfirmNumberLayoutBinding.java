package com.bratanor.citycon.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratanor.citycon.community.R;
import com.bratanor.citycon.community.viewmodels.ConfirmNumberViewModel;
import com.bratanor.hyperinutils.view.ButtonWithProgressbarView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of confirm_number_layout, with a ConfirmNumberViewModel as its variable.
 */
public abstract class ConfirmNumberLayoutBinding extends ViewDataBinding {
  /**
   * continueBtn is a ButtonWithProgressbarView, not an android.widget.Button, so methods that
   * exist only on Button do not apply to it.
   */
  @NonNull
  public final ButtonWithProgressbarView continueBtn;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  @NonNull
  public final EditText phone;

  /**
   * phoneW is a material TextInputLayout, which takes error and hint text. The typed number is
   * read from the EditText phone.
   */
  @NonNull
  public final TextInputLayout phoneW;

  /**
   * The layout's expressions read this field. Only the concrete subclass writes it, through
   * setViewModel.
   */
  @Bindable
  protected ConfirmNumberViewModel mViewModel;

  /**
   * ViewDataBinding sizes its observer slots by _localFieldCount. The view arguments are
   * positional.
   */
  protected ConfirmNumberLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ButtonWithProgressbarView continueBtn, TextView description, TextView header, EditText phone, TextInputLayout phoneW) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueBtn = continueBtn;
    this.description = description;
    this.header = header;
    this.phone = phone;
    this.phoneW = phoneW;
  }

  /**
   * The concrete subclass stores the model in mViewModel, and null is accepted.
   */
  public abstract void setViewModel(@Nullable ConfirmNumberViewModel viewModel);

  @Nullable
  public ConfirmNumberViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ConfirmNumberLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfirmNumberLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConfirmNumberLayoutBinding>inflateInternal(inflater, R.layout.confirm_number_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ConfirmNumberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfirmNumberLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is inflated with no parent and is not attached, so the caller adds it to a
    // container.
    return ViewDataBinding.<ConfirmNumberLayoutBinding>inflateInternal(inflater, R.layout.confirm_number_layout, null, false, component);
  }

  public static ConfirmNumberLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfirmNumberLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must already be the root of confirm_number_layout.
    return (ConfirmNumberLayoutBinding)bind(component, view, R.layout.confirm_number_layout);
  }
}
