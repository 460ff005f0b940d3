/*
 * Shows an information screen with a navigate button and a close button. create keeps the listener
 * in a field only, so a re-created fragment finds it null, and the navigate click then looks it up
 * from the host activity. Navigate calls showLevelChoosingDialog on the listener and removes this
 * fragment; close pops the back stack instead.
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

public class InfoFragment extends DefaultBratanorFragment {

    public TextView titleView;
    public TextView textView;
    public Button navigateButton;
    public ImageView closeButton;
    public NavigationDialogListener navigationListener;

    public static InfoFragment create(final NavigationDialogListener listener) {
        InfoFragment fragment = new InfoFragment();
        fragment.navigationListener = listener;
        return fragment;
    }

    @Override
    public void initResources(View view) {
        titleView = (TextView) ViewUtils.findViewById(view, R.id.title);
        textView = (TextView) ViewUtils.findViewById(view, R.id.text);
        navigateButton = (Button) ViewUtils.findViewById(view, R.id.indoor_positioning_navigate);
        closeButton = (ImageView) ViewUtils.findViewById(view, R.id.close);
    }

    @Override
    public void initialize() {
        super.initialize();
        logEventName = "PositioningDisclaimerView";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.navigation_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Fonts fonts = Fonts.fonts(getActivity());
        Typeface light = fonts.getLight();
        Typeface regular = fonts.getRegular();

        titleView.setTypeface(regular);
        textView.setTypeface(light);
        // The title uses the regular face, while the body text and the button use the light face;
        // all three views must already be set by initResources when this runs.
        navigateButton.setTypeface(light);

        navigateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is resolved on the first click and kept in the field, so later
                // clicks skip the lookup.
                if (navigationListener == null && getActivity() instanceof NavigationDialogListener) {
                    navigationListener = (NavigationDialogListener) getActivity();
                }
                if (navigationListener != null) {
                    navigationListener.showLevelChoosingDialog();
                }
                // The fragment is removed even when no listener exists.
                getFragmentManager().beginTransaction().remove(InfoFragment.this).commit();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the navigate path, this pops the newest back-stack entry rather than
                // removing this fragment, so it only dismisses this screen if the transaction that
                // showed it was added to the back stack.
                getFragmentManager().popBackStack();
            }
        });
    }
}
