package com.bratanor.lannorio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bratanor.lannorio.data.CityconInfoItem;

public abstract class CityconInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final View view;

  @Bindable
  protected CityconInfoItem mCityconInfoItem;

  protected CityconInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView textView2, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView2 = textView2;
    this.view = view;
  }

  public abstract void setCityconInfoItem(@Nullable CityconInfoItem cityconInfoItem);

  /**
   * Null until an item is set, and after it is set to null.
   */
  @Nullable
  public CityconInfoItem getCityconInfoItem() {
    return mCityconInfoItem;
  }
}
