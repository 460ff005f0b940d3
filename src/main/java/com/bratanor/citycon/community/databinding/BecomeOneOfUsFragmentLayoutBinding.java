package com.bratanor.citycon.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratanor.citycon.community.R;
import com.bratanor.citycon.community.viewmodels.BecomeOneOfUsViewModel;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for become_one_of_us_fragment_layout: one final field per view with an id, each set once
 * in the constructor, plus the bound view model.
 */
public abstract class BecomeOneOfUsFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView becomeOneOfUs;

  @NonNull
  public final TextView bestOffers;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextInputLayout emailW;

  @NonNull
  public final TextView introduceEmail;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextInputLayout phoneW;

  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final Button submitButtom;

  @NonNull
  public final TextView textView;

  /**
   * Null until setViewModel is called; getViewModel returns it as set.
   */
  @Bindable
  protected BecomeOneOfUsViewModel mViewModel;

  protected BecomeOneOfUsFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView becomeOneOfUs, TextView bestOffers, EditText email, TextInputLayout emailW, TextView introduceEmail, EditText phone, TextInputLayout phoneW, LinearLayout progressBar, Button submitButtom, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.becomeOneOfUs = becomeOneOfUs;
    this.bestOffers = bestOffers;
    this.email = email;
    this.emailW = emailW;
    this.introduceEmail = introduceEmail;
    this.phone = phone;
    this.phoneW = phoneW;
    this.progressBar = progressBar;
    this.submitButtom = submitButtom;
    this.textView = textView;
  }

  public abstract void setViewModel(@Nullable BecomeOneOfUsViewModel viewModel);

  @Nullable
  public BecomeOneOfUsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The overloads without a component use DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static BecomeOneOfUsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BecomeOneOfUsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BecomeOneOfUsFragmentLayoutBinding>inflateInternal(inflater, R.layout.become_one_of_us_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BecomeOneOfUsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BecomeOneOfUsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent and not attached, so the caller has to add the root view.
    return ViewDataBinding.<BecomeOneOfUsFragmentLayoutBinding>inflateInternal(inflater, R.layout.become_one_of_us_fragment_layout, null, false, component);
  }

  /**
   * The view must be the root of become_one_of_us_fragment_layout, carrying its layout tag, or
   * DataBinderMapperImpl rejects it.
   */
  public static BecomeOneOfUsFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BecomeOneOfUsFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (BecomeOneOfUsFragmentLayoutBinding)bind(component, view, R.layout.become_one_of_us_fragment_layout);
  }
}
