/*
 * Shows a failure screen with a message, three tip lines, a retry button and a close button. The
 * listener is held only in a field set by create. On retry the fragment removes itself and then
 * calls retryPositioning, looking the listener up from the host activity if the field is null.
 * Close removes the fragment without notifying anyone.
 */
package com.bratanor.map.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bratanor.hyperinutils.data.Fonts;
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment;
import com.bratanor.hyperinutils.helpers.NavigationDialogListener;
import com.bratanor.map.R;
import com.percolate.caffeine.ViewUtils;

public class LocatingFailedFragment extends DefaultBratanorFragment {

    public TextView titleView;
    public TextView textView;
    public TextView firstTipView;
    public TextView secondTipView;
    public TextView thirdTipView;
    public Button retryButton;
    public ImageView closeButton;
    public NavigationDialogListener navigationListener;

    public static LocatingFailedFragment create(final NavigationDialogListener listener) {
        LocatingFailedFragment fragment = new LocatingFailedFragment();
        fragment.navigationListener = listener;
        return fragment;
    }

    @Override
    public void initResources(View view) {
        titleView = (TextView) ViewUtils.findViewById(view, R.id.title);
        textView = (TextView) ViewUtils.findViewById(view, R.id.text);
        firstTipView = (TextView) ViewUtils.findViewById(view, R.id.tip1);
        secondTipView = (TextView) ViewUtils.findViewById(view, R.id.tip2);
        thirdTipView = (TextView) ViewUtils.findViewById(view, R.id.tip3);
        // The retry button uses the same view id as the navigate button on the info screen, so the
        // two layouts share that id.
        retryButton = (Button) ViewUtils.findViewById(view, R.id.indoor_positioning_navigate);
        closeButton = (ImageView) ViewUtils.findViewById(view, R.id.close);
    }

    @Override
    public void initialize() {
        super.initialize();
        logEventName = "PositioningFailedView";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.navigation_failed, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Fonts fonts = Fonts.fonts(getActivity());
        Typeface light = fonts.getLight();
        Typeface regular = fonts.getRegular();

        titleView.setTypeface(regular);
        textView.setTypeface(light);
        firstTipView.setTypeface(light);
        secondTipView.setTypeface(light);
        thirdTipView.setTypeface(light);
        // Only the title gets the regular face; the message, tips and retry button all use the
        // light face.
        retryButton.setTypeface(light);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal is queued before the listener is called. Because commit is asynchronous,
                // the fragment is still attached when getActivity is read just below, so the
                // fallback lookup still works.
                getFragmentManager().beginTransaction().remove(LocatingFailedFragment.this).commit();
                // The listener is resolved on first use and kept in the field, so a repeated tap
                // skips the lookup.
                if (navigationListener == null && getActivity() instanceof NavigationDialogListener) {
                    navigationListener = (NavigationDialogListener) getActivity();
                }
                if (navigationListener != null) {
                    navigationListener.retryPositioning();
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same removal as retry but with no callback, so the listener never
                // learns that the screen was closed.
                getFragmentManager().beginTransaction().remove(LocatingFailedFragment.this).commit();
            }
        });
    }
}
