/*
 * Names the app's development stack by probing for framework classes. The Flutter check runs
 * first, then React Native, and "native" is returned when neither reports available. Both checks
 * are passed in; the static factories build the class-loading probes, but any PlatformCheck
 * implementation can be supplied instead.
 */
package com.cyrarix.sdk.platform;

import androidx.annotation.NonNull;

public class PlatformDetector implements PlatformSource {

    public final PlatformCheck flutterCheck;
    public final PlatformCheck reactCheck;

    public PlatformDetector(@NonNull PlatformCheck flutterCheck, @NonNull PlatformCheck reactCheck) {
        this.flutterCheck = flutterCheck;
        this.reactCheck = reactCheck;
    }

    public static PlatformCheck createFlutterCheck() {
        return new PlatformCheck() {
            @Override
            public boolean isAvailable() {
                // The class is only present when the Flutter runtime is bundled
                try {
                    // Passing false to Class.forName loads the class without running its static
                    // initializers, using the loader that loaded this anonymous class.
                    Class.forName("io.flutter.app.FlutterApplication", false, getClass().getClassLoader());
                    return true;
                } catch (NoClassDefFoundError | ClassNotFoundException e) {
                    return false;
                }
            }
        };
    }

    public static PlatformCheck createReactCheck() {
        return new PlatformCheck() {
            @Override
            public boolean isAvailable() {
                // The class is only present when React Native is bundled
                try {
                    Class.forName("com.facebook.react.ReactApplication", false, getClass().getClassLoader());
                    return true;
                } catch (NoClassDefFoundError | ClassNotFoundException e) {
                    return false;
                }
            }
        };
    }

    @Override
    public String name() {
        // Order matters here: when both framework classes are present, the result is "flutter".
        if (flutterCheck.isAvailable()) {
            return "flutter";
        } else if (reactCheck.isAvailable()) {
            return "ReactNative";
        } else {
            return "native";
        }
    }

    public interface PlatformCheck {
        boolean isAvailable();
    }
}
