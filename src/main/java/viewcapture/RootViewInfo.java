package viewcapture;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

/**
 * One window's root view, where it sits on the screen and its window parameters.
 */
public final class RootViewInfo {
    /**
     * Screen coordinates: the view's location on screen, extended by its width and height.
     */
    public final Rect bounds;
    public final WindowManager.LayoutParams layoutParams;
    public final View view;

    public RootViewInfo(Rect bounds, WindowManager.LayoutParams layoutParams, View view) {
        this.bounds = bounds;
        this.layoutParams = layoutParams;
        this.view = view;
    }
}
