/*
 * Shows the positioning view while the user's position is located, with the title in the regular
 * font and the message in the light one. The close button calls the listener's onCancel and then
 * removes the fragment. When the listener reports a timer, resetTimer starts a CountDownTimer with
 * the listener's duration and interval. When that timer finishes, the listener shows the
 * positioning-failed view and the fragment removes itself. remove and onDestroy cancel the timer,
 * so the timeout cannot fire for a fragment that is gone.
 */
package com.bratanor.hyperinutils.fragment.commonMap;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.data.Fonts;
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment;
import com.bratanor.hyperinutils.helpers.NavigationDialogListener;
import com.percolate.caffeine.ViewUtils;

/**
 * Fragment shown while the user position is being located
 */
public class LocatingFragment extends DefaultBratanorFragment {

    /**
     * Supplies the timer settings and callbacks; only the timer uses it without a null check.
     */
    public NavigationDialogListener listener;
    /**
     * Countdown built by resetTimer; it is null until the first reset and is replaced, not reused,
     * on each later reset.
     */
    public CountDownTimer timer;

    public TextView titleView;
    public TextView messageView;
    public ImageView closeView;

    /**
     * Creates the locating fragment
     *
     * @return LocatingFragment instance
     */
    public static LocatingFragment create(NavigationDialogListener listener) {
        LocatingFragment fragment = new LocatingFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void initResources(View view) {
        titleView = ViewUtils.findViewById(view, R.id.title);
        messageView = ViewUtils.findViewById(view, R.id.text);
        closeView = ViewUtils.findViewById(view, R.id.close);
    }

    @Override
    public void initialize() {
        super.initialize();
        // Assigned after super.initialize() so this event name takes precedence over any value
        // assigned there.
        logEventName = "PositioningTakeStepsView";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.navigation_positioning, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A timer is only ever started for a listener that reports one, so the same check guards
        // the cancel.
        if (listener != null && listener.hasTimer()){
            timer.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Fonts fonts = Fonts.fonts(getActivity());
        Typeface light = fonts.getLight();
        Typeface regular = fonts.getRegular();
        titleView.setTypeface(regular);
        messageView.setTypeface(light);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                // The fragment is removed even when no listener is set.
                remove();
            }
        });
        if (listener != null && listener.hasTimer()){
            resetTimer();
        }
    }

    public void remove() {
        if (listener != null && listener.hasTimer()) {
            timer.cancel();
        }
        // commitAllowingStateLoss lets the removal go through when the timeout finishes after the
        // activity has saved its state, where commit() would throw.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    public void resetTimer() {
        // Cancelling the previous countdown first keeps only one running, so each reset restarts
        // the full duration.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(listener.getMillisINFuture(), listener.getCountDownInterval()) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                listener.showPositioningFailedView();
                remove();
            }
        }.start();
    }
}
