/*
 * Shows the user's primary and second parking plates as two tappable rows beneath a title and
 * description. initialize obtains the user repository, and onCreate observes the user through a
 * ParkingInfoObserver tied to this fragment's lifecycle. onViewCreated attaches separate click
 * listeners to the two rows. bindPlate renders one row from a plate string and a verified flag.
 */
package com.bratanor.citycon.community.fragment.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.profile.callbacks.AddPrimaryPlateClickListener;
import app.profile.callbacks.AddSecondPlateClickListener;
import app.profile.callbacks.ParkingInfoObserver;

import com.google.common.base.Strings;
import com.bratanor.citycon.community.R;
import com.bratanor.user.repositories.UserRepository;
import com.percolate.caffeine.MiscUtils;
import com.percolate.caffeine.ViewUtils;

public class ParkingInfoFragment extends AbstractParkingBenefitFragment {
    public TextView titleView;
    public TextView descriptionView;
    public TextView firstSubtitle;
    public TextView secondSubtitle;
    public TextView firstPlateText;
    public TextView secondPlateText;
    public String noPlateText;
    public String inUseHelpText;
    public String takeInUseHelpText;
    public String verifyText;

    public View firstPlateView;
    public View secondPlateView;
    public LinearLayout progressBar;
    public UserRepository userRepository;

    @Override
    public void initFromArgs(Bundle args) {
        super.initFromArgs(args);
    }


    public ParkingInfoFragment() {
    }

    @Override
    public void initResources(View view) {
        titleView = ViewUtils.findViewById(view, R.id.title);
        descriptionView = ViewUtils.findViewById(view, R.id.text);
        firstPlateView = ViewUtils.findViewById(view, R.id.firstParkingPlate);
        secondPlateView = ViewUtils.findViewById(view, R.id.secondParkingPlate);
        progressBar = ViewUtils.findViewById(view, R.id.progressBar);
        // Both rows use the same child ids, so the plate and subtitle views are looked up inside
        // each row rather than from the root.
        firstPlateText = firstPlateView.findViewById(R.id.parking_plate);
        secondPlateText = secondPlateView.findViewById(R.id.parking_plate);
        firstSubtitle = firstPlateView.findViewById(R.id.subtitle);
        secondSubtitle = secondPlateView.findViewById(R.id.subtitle);

        TextView headerText = ViewUtils.findViewById(view, R.id.header);

        // These strings are cached for bindPlate, so initResources must run before any row is
        // bound.
        noPlateText = getResources().getString(R.string.parking_benefit_take_in_use);
        inUseHelpText = getResources().getString(R.string.parking_benefit_in_use_help);
        takeInUseHelpText = getResources().getString(R.string.parking_benefit_take_in_use_help);
        verifyText = getResources().getString(R.string.license_plate_verify_text);
    }

    @Override
    public void initialize() {
        super.initialize();
        logEventName = "ParkingBenefitInfoPage";
        userRepository = UserRepository.Companion.getInstance(getActivity().getApplicationContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate with the fragment as lifecycle owner. LiveData delivers values
        // only once the fragment is started, which comes after its view has been created.
        userRepository.getUser().observe(this, new ParkingInfoObserver(ParkingInfoFragment.this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.parking_info_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each row gets its own listener class holding this fragment, one for the primary plate
        // and one for the second.
        firstPlateView.setOnClickListener(new AddPrimaryPlateClickListener(ParkingInfoFragment.this));
        secondPlateView.setOnClickListener(new AddSecondPlateClickListener(ParkingInfoFragment.this));

    }


    /**
     * Example: an unverified plate "XYZ-9" is shown in tint_color, with verifyText in error_color,
     * no icon and 12dp padding. A null or empty plate shows noPlateText in primaryTextColor, with
     * takeInUseHelpText and zero padding.
     */
    public final void bindPlate(TextView plateText, TextView subtitle, String plate, boolean isVerified) {
        final boolean hasPlate = !Strings.isNullOrEmpty(plate);

        if (!hasPlate) {
            plateText.setTextColor(getResources().getColor(R.color.primaryTextColor));
            plateText.setText(noPlateText);
        } else {
            plateText.setTextColor(getResources().getColor(R.color.tint_color));
            plateText.setText(plate);
        }

        // Fill text
        if (!hasPlate) {
            subtitle.setText(takeInUseHelpText);
            subtitle.setTextColor(getResources().getColor(R.color.parking_plate_subtitle_color));
        } else if (hasPlate && isVerified) {
            subtitle.setText(inUseHelpText);
            subtitle.setTextColor(getResources().getColor(R.color.parking_plate_subtitle_color));
        } else {
            subtitle.setText(verifyText);
            subtitle.setTextColor(getResources().getColor(R.color.error_color));
        }

        // Paint checkmark
        int iconId = 0;
        if (isVerified) {
            iconId = R.drawable.verified_parking_plate;
        }
        subtitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconId, 0);

        // Fix padding
        int padding = hasPlate ? MiscUtils.dpToPx(getContext(), 12) : 0;
        subtitle.setCompoundDrawablePadding(padding);
    }
}
