package com.bratanor.hyperinutils.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.bratanor.hyperinutils.models.TextCaptionData;

/**
 * Binding of layout/text_caption_component: A label with its caption on the right, e.g. a day and its opening hours.
 */
public abstract class TextCaptionComponentBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final TextView caption;

  /**
   * Set this only through setTextCaptionDataItem. That method also marks the binding dirty;
   * assigning the field directly schedules no rebind.
   */
  @Bindable
  public TextCaptionData mTextCaptionDataItem;

  public TextCaptionComponentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label, TextView caption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.caption = caption;
  }

  public abstract void setTextCaptionDataItem(@Nullable TextCaptionData textCaptionDataItem);

  /**
   * Null until an item has been set.
   */
  @Nullable
  public TextCaptionData getTextCaptionDataItem() {
    return mTextCaptionDataItem;
  }
}
