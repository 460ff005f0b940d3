/*
 * Gives a view a state list animator that drives its elevation. While enabled and liftable but not
 * lifted, elevation is zero; otherwise, while enabled, it is the given value. Disabled views drop
 * to zero at once. Animation length comes from a Material integer resource.
 */
package app.widget;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.android.material.R;

@RequiresApi(21)
public class StateAnimatorHelper {

    /**
     * Holds only the android:stateListAnimator attribute id, in the array form that attribute
     * lookups take.
     */
    public static final int[] STATE_LIST_ANIMATOR_ATTR = new int[] {
            android.R.attr.stateListAnimator
    };

    public static void applyElevationAnimator(@NonNull View view, float elevation) {
        int duration = view.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator = new StateListAnimator();
        // States are checked in insertion order and the first match wins, so this more specific
        // entry must come before the plain enabled one. The minus sign means the lifted state must
        // be absent.
        stateListAnimator.addState(new int[] { android.R.attr.state_enabled, R.attr.state_liftable, -R.attr.state_lifted },
                ObjectAnimator.ofFloat(view, "elevation", new float[] {0}).setDuration(duration));
        stateListAnimator.addState(new int[] { android.R.attr.state_enabled },
                ObjectAnimator.ofFloat(view, "elevation", new float[] {elevation}).setDuration(duration));
        // An empty state set matches any state, which covers disabled views; zero duration drops
        // the elevation without animating.
        stateListAnimator.addState(new int[0],
                ObjectAnimator.ofFloat(view, "elevation", new float[] {0}).setDuration(0));
        view.setStateListAnimator(stateListAnimator);
    }

}
