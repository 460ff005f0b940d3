/*
 * Animates a view's layout width and height linearly from start to end sizes on each animation
 * frame.
 */
package com.bratanor.hyperinutils.helpers;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation {

    public float toHeight;
    public float fromWidth;
    public float fromHeight;
    public float toWidth;
    public View view;

    /**
     * Parameter order is toWidth, fromHeight, fromWidth, toHeight, not grouped by dimension, so
     * call sites must match it exactly.
     */
    public ResizeAnimation(View view, float toWidth, float fromHeight, float fromWidth, float toHeight) {
        this.toHeight = toHeight;
        this.fromWidth = fromWidth;
        this.fromHeight = fromHeight;
        this.toWidth = toWidth;
        this.view = view;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear interpolation, truncated to int: from 100 to 300 at interpolatedTime 0.25 gives
        // 150. The view must already have layout params.
        float height =
                (toHeight - fromHeight) * interpolatedTime + fromHeight;
        float width =
                (toWidth - fromWidth) * interpolatedTime + fromWidth;
        ViewGroup.LayoutParams p = view.getLayoutParams();
        p.height = (int) height;
        p.width = (int) width;
        view.requestLayout();
    }
}
