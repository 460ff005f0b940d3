// Stand-in for com.percolate:caffeine (not served by any registry): starting an activity with
// string extras and reading an extra back.
package com.percolate.caffeine;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

public class ActivityUtils {

    public static void launchActivity(Activity context, Class<? extends Activity> activity, boolean closeCurrentActivity) {
        launchActivity(context, activity, closeCurrentActivity, null);
    }

    public static void launchActivity(Activity context, Class<? extends Activity> activity, boolean closeCurrentActivity,
                                      Map<String, String> params) {
        Intent intent = new Intent(context, activity);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                intent.putExtra(param.getKey(), param.getValue());
            }
        }
        context.startActivity(intent);
        if (closeCurrentActivity) {
            context.finish();
        }
    }

    /**
     * The extra of the activity's intent under the key, or null.
     */
    public static Object getExtraObject(Activity activity, String key) {
        return activity.getIntent().getExtras() == null ? null : activity.getIntent().getExtras().get(key);
    }
}
