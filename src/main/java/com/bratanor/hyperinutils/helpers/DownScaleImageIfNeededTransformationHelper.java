package com.bratanor.hyperinutils.helpers;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that scales a bitmap larger than the given bounds down into them,
 * keeping the aspect ratio; smaller bitmaps are left as they are.
 */
public class DownScaleImageIfNeededTransformationHelper implements Transformation {

    public int maxWidth;
    public int maxHeight;

    public DownScaleImageIfNeededTransformationHelper(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public String key() {
        // The key includes the bounds, so Picasso caches each size separately.
        return "downScaleIfNeeded" + maxWidth + "x" + maxHeight;
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        // Example: 2000x1000 into 800x800 gives min(0.4, 0.8) = 0.4, so the result is 800x400.
        float fraction = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        // A non-positive bound leaves the bitmap unchanged instead of scaling it to zero.
        if (fraction >= 1 || maxWidth <= 0 || maxHeight <= 0) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * fraction)),
                Math.max(1, Math.round(bitmap.getHeight() * fraction)), true);
        // Picasso requires the input to be recycled when a new bitmap is returned.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
