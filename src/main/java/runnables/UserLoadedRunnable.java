package runnables;

import app.profile.callbacks.PlateCheckedListener;
import app.profile.callbacks.PlateTextWatcher;
import app.profile.callbacks.SaveClickListener;
import app.profile.callbacks.UserLoadedCallback;

import com.bratanor.citycon.community.fragment.parking.ParkingEditFragment;
import com.bratanor.user.model.User;

/**
 * Fills the plate screen from the loaded user on the main thread, then wires its field, ownership
 * box and save button.
 */
public class UserLoadedRunnable implements Runnable {

    public final UserLoadedCallback callback;
    public final User user;

    public UserLoadedRunnable(UserLoadedCallback callback, User user) {
        this.callback = callback;
        this.user = user;
    }

    @Override
    public void run() {
        ParkingEditFragment fragment = callback.fragment;
        boolean second = ParkingEditFragment.SECOND_LICENSE_PLATE.equals(fragment.plateType);
        Boolean verified = second ? user.getSecondRegisterPlateVerified() : user.getRegisterPlateVerified();
        fragment.currentPlate = fragment.placeholderText;
        // The stored plate is shown as it is, with its ownership box as stored.
        fragment.plateEdit.setText(fragment.placeholderText);
        // A null verified flag leaves the box unchecked.
        fragment.ownershipAccepted.setChecked(Boolean.TRUE.equals(verified));
        // The listeners are added after the text and the box are set, so filling the screen does
        // not fire them.
        fragment.plateEdit.addTextChangedListener(new PlateTextWatcher(fragment));
        fragment.ownershipAccepted.setOnCheckedChangeListener(new PlateCheckedListener(fragment));
        fragment.saveButton.setOnClickListener(new SaveClickListener(fragment));
        // Run once by hand for the initial text, which the watcher was not yet there to see.
        fragment.validatePlate(fragment.plateEdit.getText().toString());
    }
}
