package com.bratanor.hyperinutils.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * A spinner over the whole screen that also takes the taps meant for the screen below it.
 */
public class SpinnerOverlayFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout overlay = new FrameLayout(inflater.getContext());
        // An alpha of 128 out of 255 dims the screen below to about half.
        overlay.setBackgroundColor(Color.argb(128, 0, 0, 0));
        // Clickable so that taps are consumed here.
        overlay.setClickable(true);
        ProgressBar spinner = new ProgressBar(inflater.getContext());
        overlay.addView(spinner, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return overlay;
    }
}
