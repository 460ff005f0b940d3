/*
 * Supplies images for Html text shown in a TextView: getDrawable returns an empty
 * LoadedImageDrawable at once and has Picasso load the URL into it. A transformation shrinks
 * bitmaps wider than maxWidth and keeps their aspect ratio; it reads maxWidth when it runs, not
 * when getDrawable is called. On load the drawable wraps the bitmap, takes its size and re-sets
 * the TextView's text so layout uses the new bounds.
 */
package com.bratanor.hyperinutils.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

public class BratanorImageGetter implements Html.ImageGetter {

    public TextView textView = null;
    public Context context;
    /**
     * -1 means no width limit; any other value caps the width of loaded bitmaps.
     */
    public int maxWidth = -1;

    public BratanorImageGetter(Context applicationContext, TextView textView) {
        this.context = applicationContext;
        this.textView = textView;

    }

    @Override
    public Drawable getDrawable(String url) {
        final LoadedImageDrawable d = new LoadedImageDrawable();
        Picasso.get()
                .load(url)
                .transform(new Transformation() {

                    @Override
                    public String key() {
                        // The key includes the limit, so one URL loaded with limit 600 ("600x0")
                        // and with no limit ("-1x0") is cached as two separate results.
                        return maxWidth + "x" + 0;
                    }


                    @Override
                    public Bitmap transform(Bitmap source) {
                        int targetWidth = source.getWidth();
                        int targetHeight = source.getHeight();

                        if (maxWidth != -1 && maxWidth < source.getWidth()) {
                            // Resize
                            targetWidth = maxWidth;
                            // Height scales by the same ratio: a 1200x800 source with maxWidth 600
                            // gives 600x400, while narrower sources keep their size.
                            targetHeight = (int) (targetWidth * ((float) source.getHeight() / (float) source.getWidth()));
                        }

                        Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                        // The source is recycled only when a different bitmap was produced, so the
                        // returned bitmap is never the recycled one.
                        if (result != source) {
                            source.recycle();
                        }
                        return result;
                    }
                })
                .into(d);
        return d;
    }

    public void setMaxWidth(int width){
        this.maxWidth = width;
    }


    public class LoadedImageDrawable extends BitmapDrawable implements Target {
        public Drawable loadedDrawable = null;

        @Override
        public void draw(Canvas canvas) {
            if (loadedDrawable != null)
                loadedDrawable.draw(canvas);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            final BitmapDrawable d = new BitmapDrawable(context.getResources(), bitmap);
            loadedDrawable = d;

            final int width = d.getIntrinsicWidth();
            final int height = d.getIntrinsicHeight();
            loadedDrawable.setBounds(0, 0, width, height);
            // Both drawables get the bitmap's intrinsic size; before this the placeholder had no
            // bounds set and took no space in the text.
            setBounds(0, 0, width, height);
            // Hack to ensure redrawing
            if (null != textView) {
                textView.setText(textView.getText());
            }
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }

    }
}
