/*
 * A click listener that starts CityconParkingEditActivity from the ParkingInfoFragment it holds.
 */
package app.profile.callbacks;

import android.content.Intent;
import android.view.View;

import com.bratanor.citycon.community.activity.CityconParkingEditActivity;
import com.bratanor.citycon.community.fragment.parking.ParkingInfoFragment;

public class AddSecondPlateClickListener implements View.OnClickListener {

    public final ParkingInfoFragment fragment;

    public AddSecondPlateClickListener(ParkingInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), CityconParkingEditActivity.class);
        // The value SECOND_LICENSE_PLATE is one of the two plateType strings that
        // SaveClickListener and UserLoadedCallback branch on. Any other value makes
        // SaveClickListener save the second plate.
        intent.putExtra("register plate type",
                "SECOND_LICENSE_PLATE");
        fragment.startActivity(intent);
    }
}
