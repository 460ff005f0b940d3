package com.bratanor.hyperinutils.data;

import android.content.Context;
import android.graphics.Typeface;

import com.bratanor.hyperinutils.R;

/**
 * The app's typefaces, loaded once from the assets named by the *_font strings.
 */
public class Fonts {

    /**
     * Built on the first call to fonts and then shared by every caller.
     */
    private static Fonts instance;

    private final Typeface light;
    private final Typeface regular;
    private final Typeface italic;

    private Fonts(Context context) {
        light = load(context, R.string.light_font);
        regular = load(context, R.string.regular_font);
        italic = load(context, R.string.italic_font);
    }

    private static Typeface load(Context context, int fontNameId) {
        // The string resource names the asset path. createFromAsset throws if that asset is
        // missing.
        return Typeface.createFromAsset(context.getAssets(), context.getString(fontNameId));
    }

    public static Fonts fonts(Context context) {
        if (instance == null) {
            // The application context is used so that the cached instance does not hold on to an
            // activity.
            instance = new Fonts(context.getApplicationContext());
        }
        return instance;
    }

    public Typeface getLight() {
        return light;
    }

    public Typeface getRegular() {
        return regular;
    }

    public Typeface getItalic() {
        return italic;
    }

    /**
     * The thinnest face the app has: the light one.
     */
    public Typeface getThin() {
        return light;
    }
}
