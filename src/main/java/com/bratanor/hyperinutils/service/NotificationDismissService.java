package com.bratanor.hyperinutils.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the close action of an ongoing notification and cancels the notification whose id is
 * in the "notificationId" extra.
 */
public class NotificationDismissService extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing extra gives id 0, so the notification with id 0 is cancelled, if there is one.
        manager.cancel(intent.getIntExtra("notificationId", 0));
    }
}
