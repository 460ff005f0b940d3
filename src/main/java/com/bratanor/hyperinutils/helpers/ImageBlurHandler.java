package com.bratanor.hyperinutils.helpers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Composes the image a view shows on its blurred background, at the given size, off the main
 * thread, then shows the result in the view.
 */
public class ImageBlurHandler {

    public final Activity activity;
    public final ImageView imageView;
    public final int width;
    public final int height;

    public ImageBlurHandler(Activity activity, ImageView imageView, int width, int height) {
        this.activity = activity;
        this.imageView = imageView;
        this.width = width;
        this.height = height;
    }

    public void execute() {
        final Bitmap source = BlurHelper.bitmapOf(imageView);
        // With no image in the view, or a size that is not positive, nothing runs and the view
        // keeps its image.
        if (source == null || width <= 0 || height <= 0) {
            return;
        }
        // Composing runs on a plain thread. The view may only be changed on the main thread, hence
        // runOnUiThread.
        new Thread(() -> {
            Bitmap result = BlurHelper.withBlurredBackground(source, width, height);
            activity.runOnUiThread(() -> imageView.setImageBitmap(result));
        }).start();
    }
}
