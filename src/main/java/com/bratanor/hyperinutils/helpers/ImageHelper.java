package com.bratanor.hyperinutils.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.common.base.Strings;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Loads images with Picasso and Glide; the width used for blurring is computed once per instance.
 */
public class ImageHelper {

    public int imageWidth = 0;

    public Activity activity;
    public BlurHelper blurHelper;

    public ImageHelper(Activity activity, BlurHelper.BlurImageListener blurImageListener) {
        this.activity = activity;
        this.blurHelper = new BlurHelper(activity, blurImageListener);
    }

    /**
     * Half the screen width less the view's horizontal margins and padding, e.g. 1080 screen,
     * 16+16 margins, 8+8 padding: 540 - 48 = 492. The layout params must be MarginLayoutParams.
     */
    public static int getImageViewWidth(final View view, final Activity activity) {
        int imageViewWidth = 0;
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view
                .getLayoutParams();
        int imageViewMarginWidth = marginLayoutParams.leftMargin
                + marginLayoutParams.rightMargin;
        int imageViewPaddingWidth = view.getPaddingLeft()
                + view.getPaddingRight();
        imageViewWidth = (screenWidth / 2) - (imageViewMarginWidth + imageViewPaddingWidth);
        return imageViewWidth;
    }

    /**
     * Using centerCrop(), scale the image so that both dimensions will be greater than or equal to
     * the corresponding view dimension and fill the designated space in the view, crop the rest
     * (Picasso will scale each image to fit exactly in the view bounds).
     */
    public static void loadHeroImage(int resourceId, ImageView imageView) {
        Picasso.get().load(resourceId).fit().centerCrop().into(imageView);
    }

    /**
     * Using centerInside(), scale the image down so that both dimensions will be less than or equal to
     * the corresponding view dimension and maintain aspect ratio and fill the designated space in the view
     * the corresponding view dimension (Picasso will scale each image to fit exactly in the view bounds)
     */
    public static void loadHeroImage_withCenterInside(int resourceId, ImageView imageView) {
        Picasso.get().load(resourceId).fit().centerInside().into(imageView);
    }

    /**
     * Using centerCrop(), scale the image so that both dimensions will be greater than or equal to
     * the corresponding view dimension and fill the designated space in the view, crop the rest
     * (Picasso will scale each image to fit exactly in the view bounds).
     */
    public static void loadImage(ImageView view, String url, int resourceToShowInCaseOfNullUrl) {
        // Does nothing when the URL is empty and no fallback resource (0) is given.
        if (!Strings.isNullOrEmpty(url) || resourceToShowInCaseOfNullUrl != 0) {
            RequestCreator requestCreator = Strings.isNullOrEmpty(url) ?
                    Picasso.get().load(resourceToShowInCaseOfNullUrl) :
                    Picasso.get().load(url);
            // Cancels any earlier request on this view, so recycled views don't get a stale image.
            Picasso.get().cancelRequest(view);
            view.setBackground(null);
            if (resourceToShowInCaseOfNullUrl != 0) {
                requestCreator.placeholder(resourceToShowInCaseOfNullUrl)
                        .error(resourceToShowInCaseOfNullUrl);
            }
            requestCreator.centerCrop().fit().into(view);
        }
    }

    /**
     * Uses the view's current drawable as thumbnail so the old image stays while loading; the
     * loader resource only when the view is empty.
     */
    public static void setThumbnail(Context context, RequestBuilder mainRequest, RequestOptions requestOptions, ImageView image, int defaultLoader) {
        if(image.getDrawable() == null) {
            mainRequest.thumbnail(Glide.with(context)
                    .load(Integer.valueOf(defaultLoader))
                    .apply(requestOptions));
        } else {
            mainRequest.thumbnail(Glide.with(context)
                    .load(image.getDrawable())
                    .apply(requestOptions));
        }
    }

    public void loadImageWithBlurredBackground(final ImageView view, final String url, final Long eventTimestamp, int resourceToShowInCaseOfNullUrl) {
        RequestCreator requestCreator = Strings.isNullOrEmpty(url) ?
                Picasso.get().load(resourceToShowInCaseOfNullUrl) :
                Picasso.get().load(url);
        Picasso.get().cancelRequest(view);
        view.setBackground(null);

        // The width is measured on the first call and reused, so all views of this instance share
        // the first view's width.
        if(imageWidth == 0){
            imageWidth = getImageViewWidth(view, activity);
        }

        // Downscales to a square of imageWidth; the blurred background is built only after a
        // successful load.
        requestCreator.placeholder(resourceToShowInCaseOfNullUrl).error(resourceToShowInCaseOfNullUrl)
                .transform(new DownScaleImageIfNeededTransformationHelper(imageWidth, imageWidth))
                .into(view, new Callback() {
                    @Override
                    public void onSuccess() {
                        blurHelper.setBlurredImage(url, view, eventTimestamp, imageWidth);
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }
}
