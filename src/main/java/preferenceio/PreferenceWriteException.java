package preferenceio;

/**
 * Covers missing arguments, values that do not convert and failed commits alike.
 */
public class PreferenceWriteException extends Exception {
    public PreferenceWriteException(String message) {
        super(message);
    }
}
