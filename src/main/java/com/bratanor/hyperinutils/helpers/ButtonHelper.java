package com.bratanor.hyperinutils.helpers;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.Button;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Styles a button with a tinted icon before its text.
 */
public class ButtonHelper {

    public static void setButtonDrawable(Drawable drawable, Button button, Typeface typeface, int tintColor) {
        if (drawable != null) {
            // mutate keeps the tint from reaching other drawables that share the same state, such
            // as the same resource used elsewhere.
            Drawable icon = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTint(icon, tintColor);
            button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        button.setTypeface(typeface);
    }
}
