/*
 * A DrawerLayout that never intercepts touch events carrying more than one pointer. It also turns
 * an ArrayIndexOutOfBoundsException from the base interception into a non-intercept, logging it
 * and reporting it to Crashlytics.
 */
package com.bratanor.hyperinutils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * DrawerLayout的子类，拦截触摸事件时忽略多点触控并捕获异常。
 */

public class BratanorDrawerLayout extends DrawerLayout {
    /**
     * Obtained once when the class loads and shared by all instances.
     */
    public static FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    public BratanorDrawerLayout(Context context) {
        super(context);
    }

    public BratanorDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BratanorDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercept multi-pointer events
        if (ev.getPointerCount() > 1)
            return false;
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.d("ERROR", "Error handling touch events.");
            crashlytics.recordException(e);
            // Returning false leaves the event to the child views, so a failed interception never
            // takes over the gesture.
            return false;
        }
    }
}
