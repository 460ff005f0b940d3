package com.bratanor.hyperinutils.old;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A pin on a floor map. It keeps the point the server gave for it (map image coordinates); the
 * MyRelLayout holding it places it over that point of the map.
 */
public class PinView extends RelativeLayout {

    /**
     * Both coordinates stay zero until setPoint is called.
     */
    private float serverX;
    private float serverY;

    public PinView(Context context) {
        super(context);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPoint(float x, float y) {
        serverX = x;
        serverY = y;
        // Layout is redone only when the parent is a MyRelLayout. With any other parent, or none,
        // the point is just stored.
        if (getParent() instanceof com.bratanor.hyperinutils.old.polites.MyRelLayout) {
            ((com.bratanor.hyperinutils.old.polites.MyRelLayout) getParent()).applyLayout();
        }
    }

    public float getServerX() {
        return serverX;
    }

    public float getServerY() {
        return serverY;
    }
}
