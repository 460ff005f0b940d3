package com.bratanor.hyperinutils.helpers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Puts a loaded image on a blurred, enlarged copy of itself, so an image of any shape fills its
 * frame.
 */
public class BlurHelper {

    /**
     * Receives the composed image, possibly off the main thread.
     */
    public interface BlurImageListener {
        void onBlurredImageReceived(ImageView view, Drawable drawable);
    }

    public final Activity activity;
    public final BlurImageListener blurImageListener;

    public BlurHelper(Activity activity, BlurImageListener blurImageListener) {
        this.activity = activity;
        this.blurImageListener = blurImageListener;
    }

    /**
     * Composes the image the view shows into a square of the given width on a background thread
     * and hands it to the listener. Nothing happens when the view shows no bitmap.
     */
    public void setBlurredImage(String url, final ImageView view, Long eventTimestamp, final int width) {
        // Uses only what the view already shows, so call this after the image has loaded.
        final Bitmap source = bitmapOf(view);
        if (source == null || width <= 0) {
            return;
        }
        // The listener runs on this new thread, so touching the view there needs a post to the
        // main thread.
        new Thread(() -> blurImageListener.onBlurredImageReceived(view,
                new BitmapDrawable(activity.getResources(), withBlurredBackground(source, width, width)))).start();
    }

    /**
     * Composes the image the view shows at the view's own size and shows it there.
     */
    public static void doBlur(Activity activity, ImageView view) {
        Bitmap source = bitmapOf(view);
        // A view not yet laid out has zero size and is left unchanged.
        if (source != null && view.getWidth() > 0 && view.getHeight() > 0) {
            view.setImageBitmap(withBlurredBackground(source, view.getWidth(), view.getHeight()));
        }
    }

    public static Bitmap bitmapOf(ImageView view) {
        Drawable drawable = view.getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /**
     * A width x height bitmap: the source scaled to cover it and blurred, with the whole source
     * scaled to fit and centred on top.
     */
    public static Bitmap withBlurredBackground(Bitmap source, int width, int height) {
        // The background is blurred at a tenth of the size, then stretched back.
        int smallWidth = Math.max(1, width / 10);
        int smallHeight = Math.max(1, height / 10);
        // Example: a 400x300 target blurs a 40x30 copy with radius 2. The 5-pixel window then
        // covers about 50 px once stretched back.
        Bitmap background = blur(Bitmap.createScaledBitmap(cover(source, width, height), smallWidth, smallHeight, true), 2);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(background, null, new Rect(0, 0, width, height), paint);
        // Fit scale: a 200x100 source in a 400x300 frame gives min(2, 3) = 2, so a 400x200 image
        // is drawn with its top at 50.
        float scale = Math.min((float) width / source.getWidth(), (float) height / source.getHeight());
        int fitWidth = Math.round(source.getWidth() * scale);
        int fitHeight = Math.round(source.getHeight() * scale);
        int left = (width - fitWidth) / 2;
        int top = (height - fitHeight) / 2;
        canvas.drawBitmap(source, null, new Rect(left, top, left + fitWidth, top + fitHeight), paint);
        return result;
    }

    private static Bitmap cover(Bitmap source, int width, int height) {
        // Cover scale: the same 200x100 source into 400x300 takes max(2, 3) = 3, giving 600x300,
        // then a centred crop starting at x 100.
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        // Math.max guards against rounding one pixel short, which would push the crop below past
        // the bitmap's edge.
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(width, Math.round(source.getWidth() * scale)),
                Math.max(height, Math.round(source.getHeight() * scale)), true);
        return Bitmap.createBitmap(scaled, (scaled.getWidth() - width) / 2, (scaled.getHeight() - height) / 2, width, height);
    }

    /**
     * A box blur of the given radius, horizontal then vertical.
     */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Holds w * h ints, so memory grows with the bitmap's area.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        pixels = boxPass(boxPass(pixels, w, h, radius, 1, w), h, w, radius, w, 1);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Averages each pixel with its neighbours along one axis: step walks the axis, lineStep the
     * other one.
     */
    private static int[] boxPass(int[] in, int length, int lines, int radius, int step, int lineStep) {
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so edge pixels average fewer neighbours; n
                // counts the ones used.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[line * lineStep + k * step];
                    // >>> keeps alpha unsigned; >> would make it negative for alpha above 127.
                    a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff; n++;
                }
                // Averages of values 0 to 255 stay within 0 to 255, so channels cannot overflow
                // into each other.
                out[line * lineStep + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }
}
