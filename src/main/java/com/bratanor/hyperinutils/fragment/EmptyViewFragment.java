/*
 * Shows an empty-state screen with a sorry heading, a message and an optional image, styled with
 * fonts named in string resources, and logs it as a coupon empty view. newInstance stores the
 * message, image id and hide flag as arguments; initFromArgs reads them back during onCreate,
 * initResources finds the views and strings, and onViewCreated applies text, fonts and visibility.
 */
package com.bratanor.hyperinutils.fragment;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratanor.hyperinutils.R;
import com.percolate.caffeine.ViewUtils;
import com.squareup.picasso.Picasso;

public class EmptyViewFragment
        extends DefaultBratanorFragment {

    /**
     * Argument keys shared by newInstance and initFromArgs.
     */
    private static final String TEXT_ARGS = "text_args";
    private static final String IMAGE_ARGS = "image_args";
    private static final String SORRY_VIEW_ARGS = "sorry_view_args";

    public ImageView imageView;
    public TextView sorryView;
    public TextView messageView;

    public String sorryText;
    public String message;
    public int imageResId;
    public String mainFontName;
    public String secondaryFontName;
    public boolean hideSorry;

    public static EmptyViewFragment newInstance(String message, boolean hideSorry) {
        // -1 stands for no image.
        return newInstance(message, -1, hideSorry);
    }

    public static EmptyViewFragment newInstance(String message, int imageResId, boolean hideSorry) {
        EmptyViewFragment fragment = new EmptyViewFragment();
        Bundle args = new Bundle();
        args.putString(TEXT_ARGS, message);
        args.putInt(IMAGE_ARGS, imageResId);
        args.putBoolean(SORRY_VIEW_ARGS, hideSorry);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initFromArgs(Bundle args) {
        super.initFromArgs(args);
        String message = args.getString(TEXT_ARGS);
        int imageResId = args.getInt(IMAGE_ARGS);

        this.message = message;
        // -1 leaves imageResId at its default 0, which onViewCreated treats as no image;
        // newInstance(message, false) therefore ends with the image hidden.
        if (imageResId != -1) {
            this.imageResId = imageResId;
        }

        hideSorry = args.getBoolean(SORRY_VIEW_ARGS);
    }

    @Override
    public void initResources(View root) {
        imageView = (ImageView) ViewUtils.findViewById(root, R.id.image);
        sorryView = (TextView) ViewUtils.findViewById(root, R.id.sorry);
        messageView = (TextView) ViewUtils.findViewById(root, R.id.text);

        sorryText = getResources().getString(R.string.empty_view_sorry);

        mainFontName = getResources().getString(R.string.main_font);
        secondaryFontName = getResources().getString(R.string.secondary_font);
    }

    @Override
    public void initialize() {
        super.initialize();
        // Replaces the default class-name event name and tags the event type.
        logEventName="CouponEmptyView";
        logEventBundle.putString("Type", "Coupon");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.empty_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must run first: the base call runs initResources, which sets the views and font names
        // used below.
        super.onViewCreated(view, savedInstanceState);

        AssetManager assets = getActivity().getAssets();
        // The font names from string resources are used as asset paths.
        Typeface mainFont = Typeface.createFromAsset(assets, mainFontName);
        Typeface secondaryFont = Typeface.createFromAsset(assets, secondaryFontName);

        sorryView.setText(sorryText);
        sorryView.setTypeface(mainFont);

        messageView.setText(message);
        messageView.setTypeface(secondaryFont);

        if (imageResId != 0) {
            Picasso.get().load(imageResId).fit().centerCrop().into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // The sorry text is still set and styled; the flag only hides the view.
        if (hideSorry) {
            sorryView.setVisibility(View.GONE);
        }
    }
}
