package com.bratanor.lannorio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bratanor.lannorio.data.MenuItem;

public abstract class CityconMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @Bindable
  protected MenuItem mMenuItem;

  /**
   * The views come in the order of slots 1 and 2 of the implementation's bindings array.
   */
  protected CityconMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text = text;
  }

  public abstract void setMenuItem(@Nullable MenuItem menuItem);

  /**
   * Null until setMenuItem is called with an item.
   */
  @Nullable
  public MenuItem getMenuItem() {
    return mMenuItem;
  }
}
