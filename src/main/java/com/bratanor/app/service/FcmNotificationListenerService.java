/*
 * Handles Firebase Cloud Messaging events. Each incoming message's data payload supplies a title
 * and body, and ShoppingCenterProxy gets the first chance to handle them. Only when it reports the
 * message unhandled does the service post a generic, dismissable notification that opens the
 * Splash screen. A refreshed token is sent to the backend through TokenWebservice along with the
 * platform constant.
 */
package com.bratanor.app.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.bratanor.app.R;
import com.bratanor.app.activity.Splash;
import com.bratanor.app.ShoppingCenterProxy;
import com.bratanor.hyperinutils.data.TokenWebservice;
import com.bratanor.hyperinutils.helpers.NotificationHelper;

import java.util.Map;

import messaging.ServiceConstants;

public class FcmNotificationListenerService extends FirebaseMessagingService {
    public static final int DEFAULT_NOTIFICATION_ID = 0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Context context = getApplicationContext();
        Map<String, String> data = remoteMessage.getData();
        // Title and body come from the data payload, not a notification payload; a missing key
        // gives null, which is passed on unchanged.
        String title = data.get("title");
        String message = data.get("body");

        // show a generic notification unless the shopping center proxy handled it
        if (!ShoppingCenterProxy.handleNotification(context, title, message, data)) {
            Intent intent = new Intent(this, Splash.class);
            new NotificationHelper.Builder()
                    .channel(NotificationHelper.BratanorNotificationChannel.GENERIC)
                    .context(getApplicationContext())
                    .title(title)
                    .message(message)
                    .intent(intent)
                    .ongoing(false)
                    .iconResId(R.drawable.notification_icon)
                    .sendNotification();
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d("App", "Refreshed token");
        TokenWebservice tokenWebservice = new TokenWebservice(this);
        tokenWebservice.registerDeviceToken(token, ServiceConstants.PLATFORM);
    }
}
