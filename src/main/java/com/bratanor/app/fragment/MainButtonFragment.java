/*
 * A fragment for one main-menu button: an icon, a label and a number badge that open a destination
 * activity. Chained setters configure it. Destination, extras and the wrapper flag are plain
 * fields that are read when the button is tapped. The view setters need onViewCreated to have
 * bound the views first. With the wrapper flag set, the intent is built by the shopping center
 * proxy; otherwise a direct intent is built with any extras copied in.
 */
package com.bratanor.app.fragment;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bratanor.app.R;
import com.bratanor.app.ShoppingCenterProxy;
import com.percolate.caffeine.ViewUtils;

/**
 * Fragment for main menu button.
 *
 */
public class MainButtonFragment extends Fragment {
    /**
     * Read at click time, so it can be set before or after the view exists.
     */
    public Class<? extends Activity> destination;
    public Bundle intentExtras;
    public ImageView iconView;
    public TextView badgeView;
    public TextView labelView;

    public ShoppingCenterProxy shoppingCenterProxy;
    public String badgeFont;
    public String regularFont;
    /**
     * Chooses between the proxy's wrapped intent and a plain intent when the button is tapped.
     */
    public boolean usesWrapper = false;

    public MainButtonFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the fragment to be attached, since it uses the activity's application context.
        shoppingCenterProxy = ShoppingCenterProxy.getInstance(getActivity().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_btn, container, false);
        return rootView;
    }

    /**
     * Binds views and fonts, installs the click handling and hides the badge; the view setters
     * depend on this having run.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        iconView = ViewUtils.findViewById(view, R.id.main_btn_img);
        labelView = ViewUtils.findViewById(view, R.id.main_btn_text);
        badgeView = ViewUtils.findViewById(view, R.id.badge);

        badgeFont = getResources().getString(R.string.badge_font);
        regularFont = getResources().getString(R.string.regular_font);

        final Activity activity = getActivity();
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), badgeFont);
        Typeface regularTypeface = Typeface.createFromAsset(activity.getAssets(), regularFont);
        badgeView.setTypeface(typeface);
        labelView.setTypeface(regularTypeface);

        // The listener reads the fields when tapped, not when created, so later calls to
        // setDestination, setIntentExtras or setUsesWrapper still take effect.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (usesWrapper) {
                    // Extras are passed to the proxy only when present, using its overload without
                    // extras otherwise.
                    if (intentExtras != null) {
                        intent = shoppingCenterProxy.getWrappedIntent(activity, intentExtras, destination);
                    } else {
                        intent = shoppingCenterProxy.getWrappedIntent(activity, destination);
                    }
                } else {
                    intent = new Intent(activity, destination);
                    if (intentExtras != null) {
                        intent.putExtras(intentExtras);
                    }
                }
                activity.startActivity(intent);
            }
        };

        // The badge gets the same listener, so tapping the badge also opens the destination.
        view.setOnClickListener(onClickListener);
        badgeView.setOnClickListener(onClickListener);

        // Starts with the badge hidden until a positive count is set.
        setBadgeNumber(0);
    }

    public MainButtonFragment setIntentExtras(Bundle extras) {
        this.intentExtras = extras;
        return this;
    }

    public MainButtonFragment setUsesWrapper(boolean usesWrapper) {
        this.usesWrapper = usesWrapper;
        return this;
    }

    /**
     * Shows the badge only for counts above zero; zero or a negative value hides it, though the
     * text is still set.
     */
    public MainButtonFragment setBadgeNumber(int value) {
        badgeView.setText(String.valueOf(value));
        badgeView.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
        return this;
    }

    public MainButtonFragment setDestination(Class<? extends Activity> destinationActivityClass) {
        this.destination = destinationActivityClass;
        return this;
    }

    /**
     * Colors the label's background, not the icon; like the other view setters, it needs the views
     * bound first.
     */
    public MainButtonFragment setColor(int color) {
        labelView.setBackgroundColor(color);
        return this;
    }

    public MainButtonFragment setImage(Drawable image) {
        iconView.setImageDrawable(image);
        return this;
    }

    public MainButtonFragment setText(String text) {
        labelView.setText(text);
        return this;
    }
}
