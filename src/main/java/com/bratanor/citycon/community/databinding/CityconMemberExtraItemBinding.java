package com.bratanor.citycon.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratanor.citycon.community.R;
import com.bratanor.citycon.community.data.MemberExtraItem;

/**
 * Holds the views of the citycon_member_extra_item layout. Each final field is set once in the
 * constructor and never changes afterwards.
 */
public abstract class CityconMemberExtraItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView memberExtraText;

  /**
   * This is the item the row shows. Only the concrete subclass writes it, through
   * setCityconMemberExtraItem.
   */
  @Bindable
  protected MemberExtraItem mCityconMemberExtraItem;

  protected CityconMemberExtraItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView actionIcon, TextView memberExtraText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIcon = actionIcon;
    this.memberExtraText = memberExtraText;
  }

  /**
   * Null is accepted; the getter then returns null.
   */
  public abstract void setCityconMemberExtraItem(@Nullable MemberExtraItem cityconMemberExtraItem);

  @Nullable
  public MemberExtraItem getCityconMemberExtraItem() {
    return mCityconMemberExtraItem;
  }

  @NonNull
  public static CityconMemberExtraItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. In a list adapter, pass attachToRoot false so the row is
    // not added to its parent a second time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CityconMemberExtraItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CityconMemberExtraItemBinding>inflateInternal(inflater, R.layout.citycon_member_extra_item, root, attachToRoot, component);
  }

  @NonNull
  public static CityconMemberExtraItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CityconMemberExtraItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root view comes back detached, and the caller must add it to a parent.
    return ViewDataBinding.<CityconMemberExtraItemBinding>inflateInternal(inflater, R.layout.citycon_member_extra_item, null, false, component);
  }

  public static CityconMemberExtraItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CityconMemberExtraItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated citycon_member_extra_item, or the cast does not hold.
    return (CityconMemberExtraItemBinding)bind(component, view, R.layout.citycon_member_extra_item);
  }
}
