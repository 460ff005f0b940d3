package com.bratanor.citycon.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratanor.citycon.community.R;
import com.bratanor.citycon.community.viewmodels.MyProfileViewModel;

/**
 * Holds the views of citycon_my_profile_info_fragment. All fields are final and are fixed for the
 * life of the binding.
 */
public abstract class CityconMyProfileInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView birthYear;

  @NonNull
  public final LinearLayout birthYearContainer;

  @NonNull
  public final TextView birthYearLbl;

  @NonNull
  public final ConstraintLayout cardContainer;

  /**
   * Guidelines and barriers only position other views inside the ConstraintLayout and show nothing
   * themselves.
   */
  @NonNull
  public final Guideline cardTextGuideline;

  @NonNull
  public final TextView communityId;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextView emailAddress;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Guideline logoGuideline;

  @NonNull
  public final TextView loyaltyCard;

  @NonNull
  public final TextView name;

  @NonNull
  public final Barrier nameBarrier;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView postalCode;

  @NonNull
  public final LinearLayout postalCodeContainer;

  @NonNull
  public final TextView postalCodeLbl;

  @NonNull
  public final Guideline profileGuideline;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final ImageView shoppingCenterLogo;

  @NonNull
  public final TextView userName;

  /**
   * The layout's expressions read this field. Only the concrete subclass writes it, through
   * setViewModel.
   */
  @Bindable
  protected MyProfileViewModel mViewModel;

  /**
   * ViewDataBinding sizes its observer slots by _localFieldCount. The view arguments are
   * positional and must follow the order of the fields.
   */
  protected CityconMyProfileInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView birthYear, LinearLayout birthYearContainer, TextView birthYearLbl, ConstraintLayout cardContainer, Guideline cardTextGuideline, TextView communityId, ConstraintLayout contentContainer, ImageView editIcon, TextView emailAddress, ImageView image, Guideline logoGuideline, TextView loyaltyCard, TextView name, Barrier nameBarrier, TextView phoneNumber, TextView postalCode, LinearLayout postalCodeContainer, TextView postalCodeLbl, Guideline profileGuideline, View separator1, View separator2, ImageView shoppingCenterLogo, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthYear = birthYear;
    this.birthYearContainer = birthYearContainer;
    this.birthYearLbl = birthYearLbl;
    this.cardContainer = cardContainer;
    this.cardTextGuideline = cardTextGuideline;
    this.communityId = communityId;
    this.contentContainer = contentContainer;
    this.editIcon = editIcon;
    this.emailAddress = emailAddress;
    this.image = image;
    this.logoGuideline = logoGuideline;
    this.loyaltyCard = loyaltyCard;
    this.name = name;
    this.nameBarrier = nameBarrier;
    this.phoneNumber = phoneNumber;
    this.postalCode = postalCode;
    this.postalCodeContainer = postalCodeContainer;
    this.postalCodeLbl = postalCodeLbl;
    this.profileGuideline = profileGuideline;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.shoppingCenterLogo = shoppingCenterLogo;
    this.userName = userName;
  }

  /**
   * The concrete subclass stores the model in mViewModel, and null is accepted.
   */
  public abstract void setViewModel(@Nullable MyProfileViewModel viewModel);

  @Nullable
  public MyProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CityconMyProfileInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit binding component. The others pass
   * DataBindingUtil.getDefaultComponent() and end up here.
   */
  @NonNull
  @Deprecated
  public static CityconMyProfileInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CityconMyProfileInfoFragmentBinding>inflateInternal(inflater, R.layout.citycon_my_profile_info_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CityconMyProfileInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CityconMyProfileInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is inflated with no parent and is not attached, so its layout params are not taken
    // from any container.
    return ViewDataBinding.<CityconMyProfileInfoFragmentBinding>inflateInternal(inflater, R.layout.citycon_my_profile_info_fragment, null, false, component);
  }

  public static CityconMyProfileInfoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CityconMyProfileInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must already be the root of citycon_my_profile_info_fragment.
    return (CityconMyProfileInfoFragmentBinding)bind(component, view, R.layout.citycon_my_profile_info_fragment);
  }
}
