package app.view.background;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Sets a drawable as the background of an image view. In mode 0 the view is used as is,
 * in every other mode a missing view is skipped.
 */
public final class BackgroundSetter implements Runnable {

    public final int mode;
    public final ImageView view;
    public final Drawable background;

    public BackgroundSetter(ImageView view , Drawable background, int mode) {
        this.mode = mode;
        this.view = view;
        this.background = background;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                view.setBackground(background);
                return;
            default:
                if(view != null) view.setBackground(background);
                return;
        }
    }
}
