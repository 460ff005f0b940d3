package com.bratanor.cityconlogin.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.bratanor.hyperinutils.view.ButtonWithProgressbarView;
import com.bratanor.login.viewmodel.LoginViewModel;

/**
 * Every view field is non-null; only mViewModel may be null until setViewModel is called.
 */
public abstract class CityconLoginRequestLayoutBinding extends ViewDataBinding {
  /**
   * Every view field is set once in the constructor from the inflated layout.
   */
  @NonNull
  public final ButtonWithProgressbarView continueBtn;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextInputLayout phoneW;

  /**
   * Public. Assigning it directly skips whatever setViewModel does beyond storing it.
   */
  @Bindable
  public LoginViewModel mViewModel;

  /**
   * The parameter order is the order in which the concrete binding passes the views.
   */
  public CityconLoginRequestLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ButtonWithProgressbarView continueBtn, TextView description, TextView header, EditText phone, TextInputLayout phoneW) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueBtn = continueBtn;
    this.description = description;
    this.header = header;
    this.phone = phone;
    this.phoneW = phoneW;
  }

  /**
   * The concrete binding implements this. Null is accepted and leaves the expressions without a
   * model.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }
}
