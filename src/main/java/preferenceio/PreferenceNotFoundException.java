package preferenceio;

/**
 * Signals that no preference exists under the given key.
 */
public class PreferenceNotFoundException extends Exception {
    public PreferenceNotFoundException(String key) {
        super("No preference with key " + key);
    }
}
