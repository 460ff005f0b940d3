/*
 * Applies tint colors to drawables and menu icons through the compat helpers.
 */
package com.bratanor.hyperinutils.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class TintHelper {

    public static Drawable tintDrawable(Context context, int drawableInfoID, int tintColor) {
        return tintDrawable(ContextCompat.getDrawable(context, drawableInfoID), tintColor);
    }

    public static Drawable tintDrawable(Drawable drawable, int tintColor) {
        // Callers must use the returned wrapped drawable, not the argument, for the tint to show.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrappedDrawable, tintColor);
        return wrappedDrawable;
    }

    public static void tintMenuItem(MenuItem item, int color) {
        Drawable drawable = item.getIcon();
        if (drawable != null) {
            // Mutating first keeps the tint from spreading to other drawables that share state
            // with this icon; items without an icon are left unchanged.
            drawable.mutate();
            drawable.setTint(color);
        }
    }
}
