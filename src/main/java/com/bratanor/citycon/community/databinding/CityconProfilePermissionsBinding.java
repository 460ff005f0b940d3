/*
 * Declares the binding for the profile permissions screen. It holds final references to that
 * layout's text views, switches, barriers, separators, progress bar and terms row, plus the bound
 * CityconProfilePermissionsViewModel. The static inflate and bind methods hand the layout id to
 * ViewDataBinding, which creates the concrete subclass and calls the constructor with the views it
 * found; the overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * Assigning the view model goes through the abstract setViewmodel, whose subclass decides which
 * views update.
 */
package com.bratanor.citycon.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratanor.citycon.community.R;
import com.bratanor.citycon.community.viewmodels.CityconProfilePermissionsViewModel;

public abstract class CityconProfilePermissionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailDate;

  @NonNull
  public final View emailSeparator;

  @NonNull
  public final SwitchCompat emailSwitch;

  @NonNull
  public final Barrier horizontalEmail;

  @NonNull
  public final Barrier horizontalSms;

  @NonNull
  public final Barrier horizontalTerms;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final TextView permissionsTitle;

  @NonNull
  public final ProgressBar profileProgressBar;

  @NonNull
  public final TextView profileTextView;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView sms;

  @NonNull
  public final TextView smsDate;

  @NonNull
  public final View smsSeparator;

  @NonNull
  public final SwitchCompat smsSwitch;

  @NonNull
  public final ConstraintLayout termsBtn;

  @NonNull
  public final ImageView termsChevron;

  @NonNull
  public final TextView termsOfService;

  @NonNull
  public final TextView termsOfServiceAcceptanceDate;

  @NonNull
  public final View termsSeparator;

  @NonNull
  public final TextView termsTitle;

  @Bindable
  public CityconProfilePermissionsViewModel mViewmodel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register.
   * The views arrive already cast and are stored without any checks.
   */
  public CityconProfilePermissionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, TextView email, TextView emailDate,
      View emailSeparator, SwitchCompat emailSwitch, Barrier horizontalEmail, Barrier horizontalSms,
      Barrier horizontalTerms, LinearLayout menuContainer, TextView permissionsTitle,
      ProgressBar profileProgressBar, TextView profileTextView, TextView saveBtn, TextView sms,
      TextView smsDate, View smsSeparator, SwitchCompat smsSwitch, ConstraintLayout termsBtn,
      ImageView termsChevron, TextView termsOfService, TextView termsOfServiceAcceptanceDate,
      View termsSeparator, TextView termsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.email = email;
    this.emailDate = emailDate;
    this.emailSeparator = emailSeparator;
    this.emailSwitch = emailSwitch;
    this.horizontalEmail = horizontalEmail;
    this.horizontalSms = horizontalSms;
    this.horizontalTerms = horizontalTerms;
    this.menuContainer = menuContainer;
    this.permissionsTitle = permissionsTitle;
    this.profileProgressBar = profileProgressBar;
    this.profileTextView = profileTextView;
    this.saveBtn = saveBtn;
    this.sms = sms;
    this.smsDate = smsDate;
    this.smsSeparator = smsSeparator;
    this.smsSwitch = smsSwitch;
    this.termsBtn = termsBtn;
    this.termsChevron = termsChevron;
    this.termsOfService = termsOfService;
    this.termsOfServiceAcceptanceDate = termsOfServiceAcceptanceDate;
    this.termsSeparator = termsSeparator;
    this.termsTitle = termsTitle;
  }

  public abstract void setViewmodel(@Nullable CityconProfilePermissionsViewModel viewmodel);

  @Nullable
  public CityconProfilePermissionsViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static CityconProfilePermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and attachToRoot false,
    // so the caller must place the returned root view in a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CityconProfilePermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CityconProfilePermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it. With
    // attachToRoot true, the inflated view is added to root, as LayoutInflater does.
    return ViewDataBinding.<CityconProfilePermissionsBinding>inflateInternal(inflater, R.layout.citycon_profile_permissions, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CityconProfilePermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CityconProfilePermissionsBinding>inflateInternal(inflater, R.layout.citycon_profile_permissions, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated from this layout, using the default component.
   */
  public static CityconProfilePermissionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CityconProfilePermissionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding that ViewDataBinding returns for this layout id is of this
    // type.
    return (CityconProfilePermissionsBinding)bind(component, view, R.layout.citycon_profile_permissions);
  }
}
