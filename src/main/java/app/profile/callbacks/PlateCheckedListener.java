/*
 * Runs the fragment's plate validation again each time the ownership checkbox changes.
 */
package app.profile.callbacks;

import android.widget.CompoundButton;

import com.bratanor.citycon.community.fragment.parking.ParkingEditFragment;

public class PlateCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ParkingEditFragment fragment;

    public PlateCheckedListener(ParkingEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // isChecked is ignored, and the text to validate is read from plateEdit rather than taken
        // from the event.
        fragment.validatePlate(fragment.plateEdit.getText().toString());
    }
}
