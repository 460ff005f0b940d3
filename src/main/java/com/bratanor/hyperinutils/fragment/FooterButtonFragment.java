package com.bratanor.hyperinutils.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface;
import com.bratanor.hyperinutils.interfaces.FooterButtonFragmentBuilder;
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface;
import com.bratanor.hyperinutils.old.utilities.AppPreferences;
import com.percolate.caffeine.ViewUtils;

public class FooterButtonFragment extends Fragment {
  public ImageView imageView;
  public TextView badgeView;
  public static final int DEFAULT_IMAGE_ID = 0;
  public ShoppingCenterProxyInterface shoppingCenterProxy;
  public Class<? extends Activity> destinationClass;
  public boolean usesWrapper = false;
  public String badgeFontName;
  public Bundle intentExtras;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The application object must implement CommunicatorInterface or this cast throws.
    shoppingCenterProxy = ((CommunicatorInterface) (getActivity().getApplicationContext())).getShoppingCenterProxy();
    AppPreferences.getInstance(getActivity().getApplicationContext());

    // The image and badge arguments touch imageView and badgeView, which are only assigned in
    // onViewCreated, so they are applied there.
    if (getArguments() != null) {
      Bundle args = getArguments();
      // The unchecked cast relies on Builder.build storing an Activity subclass under this key.
      setDestination((Class<? extends Activity>) args.getSerializable("destination_class_arg"));
      setUsesWrapper(args.getBoolean("uses_wrapper_arg"));
      setIntentExtras(args.getBundle("intent_extras_arg"));
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.footer_btn, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    //Initialize resources
    imageView = ViewUtils.findViewById(view, R.id.btn_img);
    badgeView = ViewUtils.findViewById(view, R.id.btn_badge);
    badgeFontName = getResources().getString(R.string.badge_font);

    // Set up the typeface that'll be used for the badge
    final Typeface badgeFont = Typeface.createFromAsset(getActivity().getAssets(), badgeFontName);

    // Get a reference to the activity so the onClick can access it
    final Activity activity = getActivity();

    badgeView.setTypeface(badgeFont);
    // Resets the badge on every view creation, then applies the image and count from the arguments.
    setBadgeNumber(0);
    if (getArguments() != null) {
      setImage(getArguments().getInt("image_id_arg"));
      setBadgeNumber(getArguments().getInt("badge_number_arg"));
    }

    // Initialize on click listener
    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent nextIntent;

        // Wrapped launches go through the shopping-center proxy, choosing the overload by whether
        // extras exist; plain launches copy extras only when present.
        if (usesWrapper) {
          if (intentExtras != null) {
            nextIntent = shoppingCenterProxy.getWrappedIntent(activity, intentExtras, destinationClass);
          } else {
            nextIntent = shoppingCenterProxy.getWrappedIntent(activity, destinationClass);
          }
        } else {
          nextIntent = new Intent(activity, destinationClass);
          if (intentExtras != null) {
            nextIntent.putExtras(intentExtras);
          }
        }
        activity.startActivity(nextIntent);
      }
    };

    // Initialize Click listener for both the badge and the image
    imageView.setOnClickListener(onClickListener);
    badgeView.setOnClickListener(onClickListener);
  }

  /**
   * A count of zero or less hides the badge, while the text is still set.
   */
  public FooterButtonFragment setBadgeNumber(int badgeNumber) {
    badgeView.setText(String.valueOf(badgeNumber));
    badgeView.setVisibility(badgeNumber > 0 ? View.VISIBLE : View.GONE);
    return this;
  }

  public FooterButtonFragment setDestination(Class<? extends Activity> destination) {
    this.destinationClass = destination;
    return this;
  }

  public FooterButtonFragment setImage(int imageId) {
    // An id of zero, the default when no image was given, is not a valid drawable resource.
    final Drawable drawable = imageId == DEFAULT_IMAGE_ID ? null : ResourcesCompat.getDrawable(getResources(), imageId, null);

    imageView.setImageDrawable(drawable);
    return this;
  }

  public FooterButtonFragment setIntentExtras(Bundle intentExtras) {
    this.intentExtras = intentExtras;
    return this;
  }

  public FooterButtonFragment setUsesWrapper(boolean usesWrapper) {
    this.usesWrapper = usesWrapper;
    return this;
  }

  public FooterButtonFragment setImage(Drawable drawable) {
    imageView.setImageDrawable(drawable);
    return this;
  }


  /**
   * Two ways to apply settings: build() passes them as arguments for a new fragment,
   * build(fragment) calls the setters directly and so needs its views already created.
   */
  public static class Builder implements FooterButtonFragmentBuilder {
    public int imageId;
    public Class<? extends Activity> destination;
    public int badgeCount = 0;
    public boolean wrapperEnabled = false;
    public Bundle extras;

    /**
     * Defaults are image 0, no destination, badge 0, no wrapper and no extras.
     */
    public Builder() {
    }
    /**
     * The resource id of the image to display.
     */
    @Override
    public Builder footerImageId(int imageId) {
      this.imageId = imageId;
      return this;
    }

    /**
     * The activity that should be launched when the footer button is pressed.
     */
    @Override
    public Builder destinationClass(Class<? extends Activity> destination) {
      this.destination = destination;
      return this;
    }

    /**
     * The badge number to display in the footer button.
     */
    @Override
    public Builder badgeNumber(int badgeNumber) {
      this.badgeCount = badgeNumber;
      return this;
    }

    /**
     * This flag indicates whether the destination activity should be launched through a wrapped intent.
     */
    @Override
    public Builder usesWrapper(boolean usesWrapper) {
      this.wrapperEnabled = usesWrapper;
      return this;
    }

    @Override
    public Builder params(Bundle param) {
      this.extras = param;
      return this;
    }

    /**
     * This method constructs the associated fragment, assigns the correct arguments to the fragment, and then returns the
     * fragment.
     */
    public FooterButtonFragment build() {
      FooterButtonFragment fragment = new FooterButtonFragment();

      Bundle args = new Bundle();
      args.putInt("image_id_arg", imageId);
      args.putSerializable("destination_class_arg", destination);
      args.putInt("badge_number_arg", badgeCount);
      args.putBoolean("uses_wrapper_arg", wrapperEnabled);
      args.putBundle("intent_extras_arg", extras);

      fragment.setArguments(args);

      return fragment;
    }

    /**
     * Returns the same fragment that was passed in, after applying every value in order.
     */
    public FooterButtonFragment build(FooterButtonFragment fragment) {
      fragment
              .setImage(imageId)
              .setDestination(destination)
              .setBadgeNumber(badgeCount)
              .setUsesWrapper(wrapperEnabled)
              .setIntentExtras(extras);

      return fragment;
    }
  }
}
