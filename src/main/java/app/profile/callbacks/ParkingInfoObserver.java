/*
 * An Observer that draws a User into ParkingInfoFragment's two plate rows. A non-null user binds
 * each plate with its verified flag, sets the title and description, hides the progress bar and
 * makes both rows clickable. A null user is treated as still loading.
 */
package app.profile.callbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bratanor.citycon.community.fragment.parking.ParkingInfoFragment;
import com.bratanor.user.model.User;

public class ParkingInfoObserver implements Observer {
    public final ParkingInfoFragment fragment;

    public ParkingInfoObserver(ParkingInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        final User user = (User) obj;
        if (user != null) {
            // Boolean.TRUE.equals turns a null verified flag into false. An unknown verification
            // therefore shows as unverified instead of failing on unboxing.
            fragment.bindPlate(
                    fragment.firstPlateText,
                    fragment.firstSubtitle,
                    user.getRegisterPlate(),
                    Boolean.TRUE.equals(user.getRegisterPlateVerified())
            );
            fragment.bindPlate(
                    fragment.secondPlateText,
                    fragment.secondSubtitle,
                    user.getSecondRegisterPlate(),
                    Boolean.TRUE.equals(user.getSecondRegisterPlateVerified())
            );
            fragment.titleView.setText(fragment.mTitle);
            fragment.descriptionView.setText(fragment.mDescription);
            fragment.progressBar.setVisibility(View.GONE);
            fragment.firstPlateView.setClickable(true);
            fragment.secondPlateView.setClickable(true);
        } else {
            // While no user is present, both rows stay unclickable, so the add-plate listeners
            // cannot open the edit screen before plate data is shown.
            fragment.progressBar.setVisibility(View.VISIBLE);
            fragment.firstPlateView.setClickable(false);
            fragment.secondPlateView.setClickable(false);
        }
    }
}
