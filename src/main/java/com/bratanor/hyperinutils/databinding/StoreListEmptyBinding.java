package com.bratanor.hyperinutils.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/store_list_empty: the text of an empty store list.
 */
public abstract class StoreListEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  /**
   * A nullable message for the text view, set through setInfo.
   */
  @Bindable
  public String mInfo;

  /**
   * The text view is the only view handed over from the layout.
   */
  public StoreListEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  public abstract void setInfo(@Nullable String info);

  @Nullable
  public String getInfo() {
    return mInfo;
  }
}
