package com.bratanor.lannorio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bratanor.hyperinutils.models.LatestItem;

public abstract class CityconLatestItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView latestItemImage;

  @NonNull
  public final TextView latestItemName;

  @NonNull
  public final TextView latestItemTitle;

  @Bindable
  protected LatestItem mLatestItem;

  /**
   * The views come in the order of slots 1, 2 and 3 of the implementation's bindings array.
   */
  protected CityconLatestItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView latestItemImage, TextView latestItemName, TextView latestItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.latestItemImage = latestItemImage;
    this.latestItemName = latestItemName;
    this.latestItemTitle = latestItemTitle;
  }

  public abstract void setLatestItem(@Nullable LatestItem latestItem);

  /**
   * Null until setLatestItem is called with an item.
   */
  @Nullable
  public LatestItem getLatestItem() {
    return mLatestItem;
  }
}
