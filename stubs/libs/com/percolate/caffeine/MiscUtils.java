// Stand-in for com.percolate:caffeine (not served by any registry): the unit conversion the app calls.
package com.percolate.caffeine;

import android.content.Context;

public class MiscUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
