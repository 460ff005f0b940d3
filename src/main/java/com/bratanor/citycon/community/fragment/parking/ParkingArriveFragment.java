/*
 * Shows the arrival page of the parking benefit flow. It inflates parking_arrive_fragment, keeps
 * its title and text views, fills them with the mTitle and mDescription held by the base fragment,
 * and tags the page with its own log event name.
 */
package com.bratanor.citycon.community.fragment.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratanor.citycon.community.R;
import com.percolate.caffeine.ViewUtils;

public class ParkingArriveFragment extends AbstractParkingBenefitFragment {
    public TextView titleView;
    public TextView descriptionView;

    @Override
    public void initResources(View view) {
        titleView = ViewUtils.findViewById(view, R.id.title);
        descriptionView = ViewUtils.findViewById(view, R.id.text);
    }

    @Override
    public void initialize() {
        super.initialize();
        logEventName = "ParkingBenefitArrivePage";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.parking_arrive_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // titleView is read right after super.onViewCreated, so initResources must already have
        // run by this point.
        titleView.setText(mTitle);
        descriptionView.setText(mDescription);
    }

}
