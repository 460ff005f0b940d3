package com.bratanor.hyperinutils.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.bratanor.hyperinutils.helpers.ImageHelper;
import com.bratanor.hyperinutils.models.CardData;

/**
 * Binding of layout/card_component: One offer card: image with a blurred background, primary, supporting and caption texts.
 */
public abstract class CardComponentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView supportingText;

  @NonNull
  public final TextView captionText;

  /**
   * Source of the image and all texts. When this is null, the binding leaves every view as it was.
   */
  @Bindable
  public CardData mComponentItem;

  /**
   * Used only for the image. When it is null, the texts still update but no image is loaded.
   */
  @Bindable
  public ImageHelper mHandler;

  /**
   * The views arrive in layout order: image, primary, supporting, caption.
   */
  public CardComponentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView mediaImage, TextView primaryText, TextView supportingText, TextView captionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaImage = mediaImage;
    this.primaryText = primaryText;
    this.supportingText = supportingText;
    this.captionText = captionText;
  }

  public abstract void setComponentItem(@Nullable CardData componentItem);

  @Nullable
  public CardData getComponentItem() {
    return mComponentItem;
  }

  public abstract void setHandler(@Nullable ImageHelper handler);

  @Nullable
  public ImageHelper getHandler() {
    return mHandler;
  }
}
