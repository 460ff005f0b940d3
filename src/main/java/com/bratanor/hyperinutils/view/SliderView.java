package com.bratanor.hyperinutils.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.squareup.picasso.Picasso;

/**
 * One image slide. It hands the slider the app's Picasso instance, and keeps the image view it
 * shows so a load listener can work on the loaded image.
 */
public class SliderView extends BaseSliderView {

    public ImageView imageView;

    public SliderView(Context context) {
        super(context);
        // Set in the constructor so every slide loads through the shared Picasso.get() instance.
        setPicasso(Picasso.get());
    }

    @Override
    public View getView() {
        // A new ImageView on each call; the field keeps only the latest one.
        imageView = new ImageView(getContext());
        bindEventAndShow(imageView, imageView);
        return imageView;
    }
}
