package messaging;

import android.util.Log;

import com.bratanor.hyperinutils.data.response.ApiErrorEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shared pieces of the messaging service.
 */
public final class ServiceConstants {

    /**
     * Handles a failed registration of the device token with the platform's push server: a
     * background service has no screen to show it on, so it is logged.
     */
    public static final Function1<ApiErrorEntity, Unit> PLATFORM = error -> {
        Log.w("App", "Device token registration failed: " + error);
        // A Java lambda for a Kotlin Function1 must return Unit.INSTANCE itself, as Kotlin adds no
        // implicit Unit.
        return Unit.INSTANCE;
    };

    private ServiceConstants() {
    }
}
