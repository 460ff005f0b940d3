/*
 * A success callback for userRepository.editUser. It merges the returned User into the fragment's
 * communityUser, saves that through userRepository, finishes the host activity if there is one,
 * and makes the save button clickable again.
 */
package app.profile.callbacks;

import com.bratanor.citycon.community.fragment.parking.ParkingEditFragment;
import com.bratanor.user.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EditUserSuccessHandler implements Function1 {

    public final ParkingEditFragment fragment;

    public EditUserSuccessHandler(ParkingEditFragment parkingEditFragment) {
        this.fragment = parkingEditFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ((User) fragment.communityUser).update((User) obj);
        fragment.userRepository.save((User) fragment.communityUser);
        // getActivity() is null once the fragment is detached. In that case finishing is skipped,
        // but the user has already been merged and saved.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }

        fragment.saveButton.setClickable(true);
        return Unit.INSTANCE;
    }
}
