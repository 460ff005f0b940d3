package com.cyrarix.sdk.background;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Utility class to fix annoying methods absence in the Handler API. Starting from API 28,
 * we can pass token to {@link Handler#postDelayed(Runnable, Object, long)} method which will later
 * allow us to remove callbacks and messages by specific token. In Android versions 27 and under
 * this method doesn't exist. This simple, compatible hack allows us to work around this problem.
 */
public class HandlerCompat {
    /**
     * Posts r after delayMillis so that removeCallbacksAndMessages(token) can cancel it on every
     * API level; returns false if the handler's looper is exiting.
     */
    public static boolean postDelayedWithToken(@NonNull Handler handler, @NonNull Runnable r, @Nullable Object token, long delayMillis) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return handler.postDelayed(r, token, delayMillis);
        } else {
            // HACK ALERT: below Android 9 (28) the token is attached as the message object,
            // so removeCallbacksAndMessages(token) still finds it.
            Message message = Message.obtain(handler, r);
            message.obj = token;
            return handler.sendMessageDelayed(message, delayMillis);
        }
    }
}
