/*
 * Picasso transformation that scales a bitmap to a fixed height or width while keeping its aspect
 * ratio, and recycles the source bitmap when a new one results.
 */
package com.bratanor.app.activity.helper;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class ScaleToFitWidthHeightTransform implements Transformation {

    public int size;
    public boolean fitHeight;

    public ScaleToFitWidthHeightTransform(int size, boolean fitHeight) {
        this.size = size;
        this.fitHeight = fitHeight;
    }

    @Override
    public String key() {
        // Size and mode are both part of the key, so Picasso caches each configuration separately.
        return "scaleRespectRatio" + size + fitHeight;
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        Bitmap croppedBitmap;
        if (fitHeight) {
            // For size 200 and a 400x300 source, fraction is 0.667 and the width rounds from 266.7
            // to 267, giving 267x200.
            float fraction = (float) size / bitmap.getHeight();
            int width = Math.round(bitmap.getWidth() * fraction);
            croppedBitmap = Bitmap.createScaledBitmap(bitmap, width, size, true);
        } else {
            float fraction = (float) size / bitmap.getWidth();
            int height = Math.round(bitmap.getHeight() * fraction);
            croppedBitmap = Bitmap.createScaledBitmap(bitmap, size, height, true);
        }

        if (croppedBitmap != bitmap) {
            bitmap.recycle();
        }
        return croppedBitmap;
    }
}
