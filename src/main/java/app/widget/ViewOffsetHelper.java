package app.widget;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Utility helper for moving a {@link View} around using
 * offsets.
 * <p>
 * It will control the vertical and horizontal offsets on the view to ensure that they stay true
 * even in the face of the underlying view rect changing.
 */
public class ViewOffsetHelper {

    public final View view;

    public int layoutTop;
    public int layoutLeft;
    public int topAndBottomOffset;
    public int leftAndRightOffset;

    public boolean verticalOffsetEnabled = true;
    public boolean horizontalOffsetEnabled = true;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public void applyOffsets() {
        // The delta is the wanted offset minus the current drift from the layout position, so
        // repeated calls are idempotent; e.g. layoutTop 10, top now 14, offset 6 moves by 2.
        ViewCompat.offsetTopAndBottom(view, topAndBottomOffset - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(view, leftAndRightOffset - (view.getLeft() - layoutLeft));
    }

    /**
     * Returns true only when vertical offsets are enabled and the value changed, after applying
     * it.
     */
    public boolean setTopAndBottomOffset(int offset) {
        if (verticalOffsetEnabled && topAndBottomOffset != offset) {
            topAndBottomOffset = offset;
            applyOffsets();
            return true;
        }

        return false;
    }

}
