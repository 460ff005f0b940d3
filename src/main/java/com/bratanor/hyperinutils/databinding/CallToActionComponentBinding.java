package com.bratanor.hyperinutils.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.bratanor.hyperinutils.interfaces.CallToActionHandlerInterface;
import com.bratanor.hyperinutils.models.CallToActionData;

/**
 * Binding of layout/call_to_action_component: The icon and label of one call-to-action row; a tap on the row runs the handler.
 */
public abstract class CallToActionComponentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView descriptiveIcon;

  @NonNull
  public final TextView labelText;

  /**
   * Supplies the icon and the label. When this is null, both views keep their previous content.
   */
  @Bindable
  public CallToActionData mCallToActionItem;

  /**
   * Runs on a tap anywhere on the row. Null removes the click listener.
   */
  @Bindable
  public CallToActionHandlerInterface mCallToActionHandler;

  /**
   * The views arrive in layout order: icon, then label.
   */
  public CallToActionComponentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView descriptiveIcon, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptiveIcon = descriptiveIcon;
    this.labelText = labelText;
  }

  public abstract void setCallToActionItem(@Nullable CallToActionData callToActionItem);

  @Nullable
  public CallToActionData getCallToActionItem() {
    return mCallToActionItem;
  }

  public abstract void setCallToActionHandler(@Nullable CallToActionHandlerInterface callToActionHandler);

  @Nullable
  public CallToActionHandlerInterface getCallToActionHandler() {
    return mCallToActionHandler;
  }
}
