package com.bratanor.hyperinutils.old.polites;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.bratanor.hyperinutils.old.PinView;

/**
 * One floor of a map: a GestureImageView and the pins over it. The pins' server points are in
 * map units of imageWidth x imageHeight; applyLayout puts each pin's tip (bottom centre of a
 * pinWidth x pinHeight dp pin) on its point of the image as it is now zoomed and moved.
 */
public class MyRelLayout extends RelativeLayout {

    /**
     * Map size used by the server points; zero leaves the points as image pixels, at ratio 1.
     */
    private int imageWidth, imageHeight;
    /**
     * In dp; applyLayout converts them with the display density.
     */
    private float pinWidth, pinHeight;

    public MyRelLayout(Context context) {
        super(context);
    }

    public MyRelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
        applyLayout();
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
        applyLayout();
    }

    /**
     * Does not lay out again; the new size takes effect on the next applyLayout.
     */
    public void setPinWidth(float pinWidth) {
        this.pinWidth = pinWidth;
    }

    public void setPinHeight(float pinHeight) {
        this.pinHeight = pinHeight;
    }

    public void applyLayout() {
        GestureImageView image = null;
        // Only the first GestureImageView child is used; with none, the pins stay where they are.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof GestureImageView) {
                image = (GestureImageView) getChildAt(i);
                break;
            }
        }
        if (image == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // Example: a 2000 px drawable on a 1000-unit map gives ratioX 2, so server x 100 lands 200
        // image pixels from the left, times the scale.
        float ratioX = imageWidth > 0 ? (float) image.getImageWidth() / imageWidth : 1f;
        float ratioY = imageHeight > 0 ? (float) image.getImageHeight() / imageHeight : 1f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PinView) {
                PinView pin = (PinView) child;
                float x = image.getImageLeft() + pin.getServerX() * ratioX * image.getScale();
                float y = image.getImageTop() + pin.getServerY() * ratioY * image.getScale();
                // Translation is relative to the laid-out place, hence the minus getLeft; half the
                // pin width centres the tip on the point.
                pin.setTranslationX(x - pinWidth * density / 2f - pin.getLeft());
                pin.setTranslationY(y - pinHeight * density - pin.getTop());
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after the children have their left and top, which the translations depend on.
        applyLayout();
    }
}
