package viewcapture;

/**
 * Finds the windows to capture.
 */
public final class WindowInspector {
    /**
     * One reflector per inspector; the reflector holds no state of its own.
     */
    public final WindowManagerReflector reflector = new WindowManagerReflector();
}
