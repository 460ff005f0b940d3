/*
 * Shows the leave page of the parking benefit flow with the base fragment's title and description.
 * A progress bar stays visible while the user repository holds no user. The observer that controls
 * it is attached in onResume, with this fragment as lifecycle owner.
 */
package com.bratanor.citycon.community.fragment.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bratanor.citycon.community.R;
import com.bratanor.user.model.User;
import com.bratanor.user.repositories.UserRepository;
import com.percolate.caffeine.ViewUtils;

public class ParkingLeaveFragment extends AbstractParkingBenefitFragment {
    public TextView titleView;
    public TextView descriptionView;
    public LinearLayout progressBar;
    public UserRepository userRepository;

    @Override
    public void initResources(View view) {
        titleView = ViewUtils.findViewById(view, R.id.title);
        descriptionView = ViewUtils.findViewById(view, R.id.parking_leave_description);
        // progressBar must be bound before onResume, because LiveData can deliver a value as soon
        // as the observer is registered on a started fragment.
        progressBar = ViewUtils.findViewById(view, R.id.progressBar);
    }

    @Override
    public void initialize() {
        super.initialize();
        logEventName = "ParkingBenefitLeavePage";
        userRepository = UserRepository.Companion.getInstance(getActivity().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.parking_leave_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        userRepository.getUser().observe(this, new Observer<User>() {
            @Override
            public void onChanged(User user) {
                // A null value keeps the bar visible; any non-null user hides it.
                if(user == null){
                    progressBar.setVisibility(View.VISIBLE);

                }else{
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reads titleView and descriptionView right after super.onViewCreated, so initResources
        // must have bound them by then.
        titleView.setText(mTitle);
        descriptionView.setText(mDescription);
    }
}
