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
import com.bratanor.citycon.community.viewmodels.CodeVerificationModel;
import com.bratanor.hyperinutils.view.ButtonWithProgressbarView;

/**
 * Binding for R.layout.register_verification. Each view field is the layout view with that id and
 * is never null once bound. mViewModel stays null until setViewModel is called.
 */
public abstract class RegisterVerificationBinding extends ViewDataBinding {
  @NonNull
  public final EditText code;

  @NonNull
  public final TextView codeLbl;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView didNotReceive;

  @NonNull
  public final TextView header;

  @NonNull
  public final ButtonWithProgressbarView registerBtn;

  @Bindable
  protected CodeVerificationModel mViewModel;

  protected RegisterVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText code, TextView codeLbl, TextView description, TextView didNotReceive, TextView header, ButtonWithProgressbarView registerBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.code = code;
    this.codeLbl = codeLbl;
    this.description = description;
    this.didNotReceive = didNotReceive;
    this.header = header;
    this.registerBtn = registerBtn;
  }

  /**
   * The concrete binding implements this. It accepts null, which leaves the bound expressions
   * without a model.
   */
  public abstract void setViewModel(@Nullable CodeVerificationModel viewModel);

  @Nullable
  public CodeVerificationModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RegisterVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. The overloads that take a component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegisterVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the returned root view is
    // not added to it.
    return ViewDataBinding.<RegisterVerificationBinding>inflateInternal(inflater, R.layout.register_verification, root, attachToRoot, component);
  }

  @NonNull
  public static RegisterVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegisterVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_* attributes get no parent params, and the view is never
    // attached.
    return ViewDataBinding.<RegisterVerificationBinding>inflateInternal(inflater, R.layout.register_verification, null, false, component);
  }

  public static RegisterVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegisterVerificationBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view that was already inflated from register_verification. The cast assumes that
    // layout.
    return (RegisterVerificationBinding)bind(component, view, R.layout.register_verification);
  }
}
