package com.bratanor.citycon.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.citycon.community.R;
import com.bratanor.citycon.community.viewmodels.MyMembershipViewModel;

/**
 * Holds the views of citycon_mymembership_layout. The coupon slots are stubs, and every other
 * field is a plain view fixed at construction.
 */
public abstract class CityconMymembershipLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout benefitsContainer;

  @NonNull
  public final TextView benefitsHeader;

  @NonNull
  public final LinearLayout benefitsView;

  @NonNull
  public final TextView couponEmptyView;

  @NonNull
  public final Guideline couponGuideline;

  @NonNull
  public final FrameLayout couponsContainer;

  @NonNull
  public final TextView couponsHeader;

  @NonNull
  public final TextView couponsSeeAll;

  @NonNull
  public final View disabledView;

  /**
   * This is a ViewStubProxy, not a view. The coupon layout does not exist until the stub is
   * inflated, so check isInflated before using getRoot or getBinding.
   */
  @NonNull
  public final ViewStubProxy firstCouponViewStub;

  @NonNull
  public final TextView forMembersOnly;

  @NonNull
  public final Button join;

  @NonNull
  public final ConstraintLayout loginContainer;

  @NonNull
  public final TextView memberExtraHeader;

  /**
   * Nothing in this class sets an adapter on memberExtras.
   */
  @NonNull
  public final RecyclerView memberExtras;

  @NonNull
  public final ConstraintLayout memberExtrasContainer;

  @NonNull
  public final ConstraintLayout parkingBenefitContainer;

  @NonNull
  public final TextView parkingBenefitHeader;

  @NonNull
  public final LinearLayout parkingBenefitsView;

  /**
   * This proxy is separate from firstCouponViewStub. Inflating one stub leaves the other
   * uninflated.
   */
  @NonNull
  public final ViewStubProxy secondCouponViewStub;

  @NonNull
  public final Button signIn;

  @NonNull
  public final TextView takeInUse;

  @NonNull
  public final View view1;

  @NonNull
  public final ConstraintLayout viewProfileContainer;

  @NonNull
  public final TextView viewProfileHeader;

  /**
   * The layout's expressions read this field. Only the concrete subclass writes it, through
   * setViewModel.
   */
  @Bindable
  protected MyMembershipViewModel mViewModel;

  /**
   * ViewDataBinding sizes its observer slots by _localFieldCount. The view arguments are
   * positional, so the two ViewStubProxy arguments must keep their own places.
   */
  protected CityconMymembershipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout benefitsContainer, TextView benefitsHeader, LinearLayout benefitsView, TextView couponEmptyView, Guideline couponGuideline, FrameLayout couponsContainer, TextView couponsHeader, TextView couponsSeeAll, View disabledView, ViewStubProxy firstCouponViewStub, TextView forMembersOnly, Button join, ConstraintLayout loginContainer, TextView memberExtraHeader, RecyclerView memberExtras, ConstraintLayout memberExtrasContainer, ConstraintLayout parkingBenefitContainer, TextView parkingBenefitHeader, LinearLayout parkingBenefitsView, ViewStubProxy secondCouponViewStub, Button signIn, TextView takeInUse, View view1, ConstraintLayout viewProfileContainer, TextView viewProfileHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.benefitsContainer = benefitsContainer;
    this.benefitsHeader = benefitsHeader;
    this.benefitsView = benefitsView;
    this.couponEmptyView = couponEmptyView;
    this.couponGuideline = couponGuideline;
    this.couponsContainer = couponsContainer;
    this.couponsHeader = couponsHeader;
    this.couponsSeeAll = couponsSeeAll;
    this.disabledView = disabledView;
    this.firstCouponViewStub = firstCouponViewStub;
    this.forMembersOnly = forMembersOnly;
    this.join = join;
    this.loginContainer = loginContainer;
    this.memberExtraHeader = memberExtraHeader;
    this.memberExtras = memberExtras;
    this.memberExtrasContainer = memberExtrasContainer;
    this.parkingBenefitContainer = parkingBenefitContainer;
    this.parkingBenefitHeader = parkingBenefitHeader;
    this.parkingBenefitsView = parkingBenefitsView;
    this.secondCouponViewStub = secondCouponViewStub;
    this.signIn = signIn;
    this.takeInUse = takeInUse;
    this.view1 = view1;
    this.viewProfileContainer = viewProfileContainer;
    this.viewProfileHeader = viewProfileHeader;
  }

  /**
   * The concrete subclass stores the model in mViewModel, and null is accepted.
   */
  public abstract void setViewModel(@Nullable MyMembershipViewModel viewModel);

  @Nullable
  public MyMembershipViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CityconMymembershipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit binding component. The others pass
   * DataBindingUtil.getDefaultComponent() and end up here.
   */
  @NonNull
  @Deprecated
  public static CityconMymembershipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CityconMymembershipLayoutBinding>inflateInternal(inflater, R.layout.citycon_mymembership_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CityconMymembershipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CityconMymembershipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is inflated with no parent and is not attached, so the caller adds it to a
    // container.
    return ViewDataBinding.<CityconMymembershipLayoutBinding>inflateInternal(inflater, R.layout.citycon_mymembership_layout, null, false, component);
  }

  public static CityconMymembershipLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CityconMymembershipLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must already be the root of citycon_mymembership_layout.
    return (CityconMymembershipLayoutBinding)bind(component, view, R.layout.citycon_mymembership_layout);
  }
}
