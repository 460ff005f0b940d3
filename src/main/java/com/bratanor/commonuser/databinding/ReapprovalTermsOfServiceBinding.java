/*
 * Holds the typed view references and the bound view model for the reapproval_terms_of_service
 * layout. Subclasses must implement setViewModel. The static inflate and bind methods create an
 * instance by inflating the layout or by attaching to an existing view. Apart from the abstract
 * setViewModel, the overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads or to bind(Object, View, int).
 */
package com.bratanor.commonuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratanor.commonuser.R;
import com.bratanor.user.viewmodels.ReApprovalTermsOfServiceViewModel;

public abstract class ReapprovalTermsOfServiceBinding extends ViewDataBinding {
  /**
   * Switch whose checked state and visibility the implementation ties to the view model's age
   * values.
   */
  @NonNull
  public final SwitchCompat ageLimitS;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final RelativeLayout termsOfServiceFirst;

  /**
   * Switch bound two-way to the view model's terms-and-conditions value.
   */
  @NonNull
  public final SwitchCompat termsOfServiceFirstS;

  @NonNull
  public final TextView termsOfServiceFirstT;

  /**
   * Row whose visibility the implementation ties to the view model's privacy-policy visibility
   * value.
   */
  @NonNull
  public final RelativeLayout termsOfServiceSecond;

  /**
   * Switch bound two-way to the view model's privacy-policy value.
   */
  @NonNull
  public final SwitchCompat termsOfServiceSecondS;

  @NonNull
  public final TextView termsOfServiceSecondT;

  @NonNull
  public final TextView title;

  /**
   * Read by the implementation during each rebind and by the inverse listeners on every toggle. It
   * is assigned only through setViewModel, so reading it directly skips the rebind request.
   */
  @Bindable
  public ReApprovalTermsOfServiceViewModel mViewModel;

  /**
   * Stores every view reference once, so all fields are final. _localFieldCount tells the base
   * class how many observable slots to track.
   */
  public ReapprovalTermsOfServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat ageLimitS, Button cancelBtn, Button continueBtn, TextView description,
      LinearLayout navigationBar, RelativeLayout termsOfServiceFirst,
      SwitchCompat termsOfServiceFirstS, TextView termsOfServiceFirstT,
      RelativeLayout termsOfServiceSecond, SwitchCompat termsOfServiceSecondS,
      TextView termsOfServiceSecondT, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageLimitS = ageLimitS;
    this.cancelBtn = cancelBtn;
    this.continueBtn = continueBtn;
    this.description = description;
    this.navigationBar = navigationBar;
    this.termsOfServiceFirst = termsOfServiceFirst;
    this.termsOfServiceFirstS = termsOfServiceFirstS;
    this.termsOfServiceFirstT = termsOfServiceFirstT;
    this.termsOfServiceSecond = termsOfServiceSecond;
    this.termsOfServiceSecondS = termsOfServiceSecondS;
    this.termsOfServiceSecondT = termsOfServiceSecondT;
    this.title = title;
  }

  /**
   * Implementations must store the model and schedule a rebind so the switches reflect the new
   * model's values.
   */
  public abstract void setViewModel(@Nullable ReApprovalTermsOfServiceViewModel viewModel);

  /**
   * Returns null until setViewModel has been called with a model.
   */
  @Nullable
  public ReApprovalTermsOfServiceViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component and inflates through the deprecated four-argument overload.
   */
  @NonNull
  public static ReapprovalTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReapprovalTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReapprovalTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching. The caller must add the returned root view to
    // a hierarchy.
    return ViewDataBinding.<ReapprovalTermsOfServiceBinding>inflateInternal(inflater, R.layout.reapproval_terms_of_service, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ReapprovalTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows the usual LayoutInflater meaning: when true, the inflated tree is added
    // to root.
    return ViewDataBinding.<ReapprovalTermsOfServiceBinding>inflateInternal(inflater, R.layout.reapproval_terms_of_service, root, attachToRoot, component);
  }

  public static ReapprovalTermsOfServiceBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReapprovalTermsOfServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // For this layout, DataBinderMapperImpl.getDataBinder throws if the view's tag is missing or
    // not the expected layout tag. The cast assumes a binding of this type comes back.
    return (ReapprovalTermsOfServiceBinding)bind(component, view, R.layout.reapproval_terms_of_service);
  }
}
