/*
 * Handles the save button on the plate edit screen. It marks a plate as required and validates the
 * entered text. If the text is valid, and either no ownership warning applies or ownership is
 * accepted, it sends userRepository.editUser a partial User that carries only the changed plate
 * fields. EditUserSuccessHandler and EditUserErrorHandler then restore the button state that is
 * locked here.
 */
package app.profile.callbacks;

import android.view.View;

import com.bratanor.citycon.community.fragment.parking.ParkingEditFragment;
import com.bratanor.user.model.User;

import java.util.Objects;

public class SaveClickListener implements View.OnClickListener {
    public final ParkingEditFragment fragment;

    public SaveClickListener(ParkingEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.isPlateRequired = true;
        final String editText = fragment.plateEdit.getText().toString();
        fragment.isPlateRegistered = fragment.plateValidator.validate(editText);
        // Saving needs a plate that passes plateValidator, plus a ticked ownership box when
        // warningEnabled is true. Otherwise no request is sent.
        if (fragment.isPlateRegistered && (!fragment.warningEnabled || fragment.ownershipAccepted.isChecked())) {
            final User newUser = new User();
            newUser.setCommunityId(fragment.communityUser.getCommunityId());
            newUser.setUserToken(fragment.communityUser.getUserToken());
            if (fragment.plateType.equals("PRIMARY_LICENSE_PLATE")) {
                newUser.setRegisterPlate(editText);
                // The verified flag is only ever set to TRUE, never to false. With the box
                // unticked it stays null on the new user.
                if (fragment.ownershipAccepted.isChecked()) {
                    newUser.setRegisterPlateVerified(Boolean.TRUE);
                }
            } else {
                newUser.setSecondRegisterPlate(editText);
                if (fragment.ownershipAccepted.isChecked()) {
                    newUser.setSecondRegisterPlateVerified(Boolean.TRUE);
                }
            }
            // Check if we are changing any plate
            if (Objects.equals(newUser.getRegisterPlate(), fragment.communityUser.getRegisterPlate()) &&
                    Objects.equals(newUser.getRegisterPlateVerified(), fragment.communityUser.getRegisterPlateVerified())) {
                // Unchanged values are cleared so the request carries only edits. Saving primary
                // plate ABC123, verified TRUE, over a stored ABC123, verified TRUE, sends neither
                // field. Saving the same plate unticked over a verified one still sends the plate,
                // because null differs from TRUE.
                newUser.setRegisterPlate(null);
                newUser.setRegisterPlateVerified(null);
            }
            if (Objects.equals(newUser.getSecondRegisterPlate(), fragment.communityUser.getSecondRegisterPlate()) &&
                    Objects.equals(newUser.getSecondRegisterPlateVerified(), fragment.communityUser.getSecondRegisterPlateVerified())) {
                newUser.setSecondRegisterPlate(null);
                newUser.setSecondRegisterPlateVerified(null);
            }
            // The button and progress bar are locked before the request, so a second tap cannot
            // send it twice.
            fragment.saveButton.setEnabled(false);
            fragment.saveButton.setClickable(false);
            fragment.progressBar.setVisibility(View.VISIBLE);
            fragment.userRepository.editUser(newUser, new EditUserSuccessHandler(fragment), new EditUserErrorHandler(fragment));
        }
        // This runs whether or not a request was sent, so a rejected save still gets validation
        // feedback with isPlateRequired now set.
        fragment.validatePlate(fragment.plateEdit.getText().toString());
    }
}
