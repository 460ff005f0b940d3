/*
 * A failure callback that SaveClickListener passes to userRepository.editUser. It undoes the busy
 * state set before the request: it re-enables the save button, makes it clickable, hides the
 * progress bar, and then shows a generic error.
 */
package app.profile.callbacks;

import android.view.View;

import com.bratanor.citycon.community.fragment.parking.ParkingEditFragment;
import com.bratanor.hyperinutils.data.response.ApiErrorEntity;
import com.bratanor.hyperinutils.helpers.ErrorHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EditUserErrorHandler implements Function1 {

    public final ParkingEditFragment fragment;

    public EditUserErrorHandler(final ParkingEditFragment parkingEditFragment) {
        this.fragment = parkingEditFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        fragment.saveButton.setEnabled(true);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.saveButton.setClickable(true);
        // The argument is cast to ApiErrorEntity, so any other type throws ClassCastException.
        // Returning Unit.INSTANCE meets Kotlin's Function1 contract.
        ErrorHelper.showGenericError(fragment.getActivity(), ((ApiErrorEntity) obj).getErrorMessagesId());
        return Unit.INSTANCE;
    }
}
