package com.bratanor.hyperinutils.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.bratanor.hyperinutils.models.DividerData;

/**
 * Binding of layout/divider_component: A divider line with its label.
 */
public abstract class DividerComponentBinding extends ViewDataBinding {
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView label;

  /**
   * When this is null, the label text is cleared.
   */
  @Bindable
  public DividerData mDivider;

  /**
   * The views arrive in layout order: the line, then the label. The line has no value bound to it.
   */
  public DividerComponentBinding(Object _bindingComponent, View _root, int _localFieldCount, View dividerLine, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerLine = dividerLine;
    this.label = label;
  }

  public abstract void setDivider(@Nullable DividerData divider);

  @Nullable
  public DividerData getDivider() {
    return mDivider;
  }
}
