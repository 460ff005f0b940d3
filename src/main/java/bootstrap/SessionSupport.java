package bootstrap;

import platform.AndroidAppContext;

/**
 * The app context the SDK core is built with.
 */
public final class SessionSupport extends AndroidAppContext {
}
