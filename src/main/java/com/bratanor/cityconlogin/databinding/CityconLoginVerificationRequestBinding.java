package com.bratanor.cityconlogin.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.bratanor.hyperinutils.view.ButtonWithProgressbarView;
import com.bratanor.login.viewmodel.LoginViewModel;

/**
 * Every view field is non-null; only mViewModel may be null until setViewModel is called.
 */
public abstract class CityconLoginVerificationRequestBinding extends ViewDataBinding {
  /**
   * Every view field is set once in the constructor from the inflated layout.
   */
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
  public final ButtonWithProgressbarView okBtn;

  /**
   * Public. Assigning it directly skips whatever setViewModel does beyond storing it.
   */
  @Bindable
  public LoginViewModel mViewModel;

  /**
   * The parameter order is the order in which the concrete binding passes the views.
   */
  public CityconLoginVerificationRequestBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText code, TextView codeLbl, TextView description, TextView didNotReceive, TextView header, ButtonWithProgressbarView okBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.code = code;
    this.codeLbl = codeLbl;
    this.description = description;
    this.didNotReceive = didNotReceive;
    this.header = header;
    this.okBtn = okBtn;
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
