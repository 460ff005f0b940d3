package com.bratanor.hyperinutils.old;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pin that marks the user's own position on a floor map.
 */
public class PositioningPinView extends PinView {

    /**
     * The two-argument constructor is the one used when the pin is inflated from XML.
     */
    public PositioningPinView(Context context) {
        super(context);
    }

    public PositioningPinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
