package preferenceio;

import android.content.Context;

/**
 * Gives the monitor the app context its preference files are read from.
 */
public final class PreferencesReader {
    public final Context context;

    /**
     * Only a holder: users of this class open the files through this context.
     */
    public PreferencesReader(Context context) {
        this.context = context;
    }
}
