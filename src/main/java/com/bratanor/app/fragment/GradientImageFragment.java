/*
 * A fragment that shows a text over an image resource, loaded by Picasso to fit the view and
 * center-cropped. The values come from newInstance, are applied once the view exists, and can be
 * changed later through the chained setters.
 */
package com.bratanor.app.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bratanor.app.R;
import com.percolate.caffeine.ViewUtils;
import com.squareup.picasso.Picasso;

/**
 * Fragment for an image with a text. The image is fitted and center-cropped.
 *
 */
public class GradientImageFragment extends Fragment {

    /**
     * Set only through newInstance; the empty constructor leaves a null text and image 0.
     */
    public String text;
    public int imageResource;

    public TextView textView;
    public ImageView imageView;
    public String fontName;

    /**
     * Stores the values in fields; they are applied in onViewCreated, not here.
     */
    public static GradientImageFragment newInstance(int image, String text) {
        GradientImageFragment fragment = new GradientImageFragment();
        fragment.imageResource = image;
        fragment.text = text;
        return fragment;
    }

    public GradientImageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.gradient_image, container, false);
        return rootView;
    }

    /**
     * Views are looked up here, so the setters below only work after this has run.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textView = ViewUtils.findViewById(view, R.id.text);
        imageView = ViewUtils.findViewById(view, R.id.image);

        fontName = getResources().getString(R.string.main_font);
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), fontName);

        textView.setTypeface(typeface);
        textView.setText(text);

        Picasso.get()
               .load(imageResource)
               .fit().centerCrop()
               .into(imageView);
    }

    /**
     * Replaces the image with a new resource; imageView must already be bound, or this throws.
     */
    public GradientImageFragment setImage(int image) {
        Picasso.get()
               .load(image)
               .fit().centerCrop()
               .into(imageView);
        return this;
    }

    /**
     * Returns this so calls can be chained; textView must already be bound.
     */
    public GradientImageFragment setText(String text) {
        textView.setText(text);
        return this;
    }
}
