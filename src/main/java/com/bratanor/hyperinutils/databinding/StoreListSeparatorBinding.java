package com.bratanor.hyperinutils.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.bratanor.hyperinutils.adapter.SeparatorRow;

/**
 * Binding of layout/store_list_separator: the title of one section of the store list.
 */
public abstract class StoreListSeparatorBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  /**
   * Source of the section title shown in name.
   */
  @Bindable
  public SeparatorRow mSeparator;

  /**
   * The only view from the layout is the title text.
   */
  public StoreListSeparatorBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }

  public abstract void setSeparator(@Nullable SeparatorRow separator);

  @Nullable
  public SeparatorRow getSeparator() {
    return mSeparator;
  }
}
