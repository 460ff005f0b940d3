package com.bratanor.hyperinutils.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.bratanor.hyperinutils.adapter.StoreRow;

/**
 * Binding of layout/store_list_item: One store of the store list: logo, name and floor on the surface, and the coupon, lunch and offer shortcuts revealed by a swipe.
 */
public abstract class StoreListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout shortcuts;

  @NonNull
  public final ImageView couponShortcut;

  @NonNull
  public final ImageView lunchShortcut;

  @NonNull
  public final ImageView offerShortcut;

  @NonNull
  public final LinearLayout surface;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView floorName;

  /**
   * The row's data and click targets. When this is null, every view keeps its previous content.
   */
  @Bindable
  public StoreRow mStore;

  /**
   * Arguments follow layout order: the shortcut strip and its three buttons, then the surface with
   * logo, store name and floor.
   */
  public StoreListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout shortcuts, ImageView couponShortcut, ImageView lunchShortcut, ImageView offerShortcut, LinearLayout surface, ImageView logo, TextView storeName, TextView floorName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shortcuts = shortcuts;
    this.couponShortcut = couponShortcut;
    this.lunchShortcut = lunchShortcut;
    this.offerShortcut = offerShortcut;
    this.surface = surface;
    this.logo = logo;
    this.storeName = storeName;
    this.floorName = floorName;
  }

  public abstract void setStore(@Nullable StoreRow store);

  @Nullable
  public StoreRow getStore() {
    return mStore;
  }
}
