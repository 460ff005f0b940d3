/*
 * Takes the loaded User and stores the result of userCopy() as the fragment's communityUser. It
 * then picks the placeholder plate that matches the plate type being edited, and hands the rest to
 * UserLoadedRunnable on the main thread.
 */
package app.profile.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.bratanor.citycon.community.fragment.parking.ParkingEditFragment;
import com.bratanor.user.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import runnables.UserLoadedRunnable;

public class UserLoadedCallback implements Function1 {

    public final ParkingEditFragment fragment;

    public UserLoadedCallback(ParkingEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        final User user = (User) obj;
        fragment.communityUser = user.userCopy();

        // Any plateType other than the two known values leaves placeholderText as it was.
        switch (fragment.plateType) {
            case "SECOND_LICENSE_PLATE":
                fragment.placeholderText = user.getSecondRegisterPlate();
                break;
            case "PRIMARY_LICENSE_PLATE":
                fragment.placeholderText = user.getRegisterPlate();
                break;
        }

        // Posting to the main looper means the runnable runs on the main thread, even if this
        // callback was invoked on another thread. The runnable receives the User passed in, not
        // communityUser.
        new Handler(Looper.getMainLooper()).post(new UserLoadedRunnable(this, user));
        return Unit.INSTANCE;
    }
}
