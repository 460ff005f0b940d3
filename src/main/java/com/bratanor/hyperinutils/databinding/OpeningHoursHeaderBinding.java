package com.bratanor.hyperinutils.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.bratanor.hyperinutils.models.HeaderData;

/**
 * Binding of layout/opening_hours_header: The title row of an opening hours section.
 */
public abstract class OpeningHoursHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  /**
   * Only its label is shown. A null header empties the label.
   */
  @Bindable
  public HeaderData mHeaderItem;

  /**
   * The single view argument is the label from the layout.
   */
  public OpeningHoursHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  public abstract void setHeaderItem(@Nullable HeaderData headerItem);

  @Nullable
  public HeaderData getHeaderItem() {
    return mHeaderItem;
  }
}
