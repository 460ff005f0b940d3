/*
 * Builds and posts notifications through a fluent Builder and registers notification channels
 * described by BratanorNotificationChannelInterface. createNotification and sendNotification both
 * hand the Builder to buildNotification; sendNotification also posts the result. On API 26+ a
 * notification is shown only if its channel id was registered first. Channel names come from the
 * system locale, not the app language.
 */
package com.bratanor.hyperinutils.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.service.NotificationDismissService;

public class NotificationHelper {

    /**
     * The set registered by createBratanorNotificationChannels.
     */
    public static final BratanorNotificationChannelInterface[] defaultChannels = {BratanorNotificationChannel.GENERIC};

    /**
     * context and channel have no defaults and buildNotification dereferences both, so both must
     * be set before building.
     */
    public static class Builder {

        public Context context;
        public BratanorNotificationChannelInterface channel;
        public String title = "";
        public String message = "";
        public Intent intent;
        public boolean ongoing = false;
        public boolean autoCancel = true;
        public int iconResId = R.drawable.notification_icon;
        /**
         * -1 means no id was set; sendNotification and the close action then use 1, so builders
         * without withId replace one another's notification.
         */
        public int notificationId = -1;

        public Builder autoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }

        public Builder channel(BratanorNotificationChannelInterface channel) {
            this.channel = channel;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Notification createNotification() {
            return buildNotification(this);
        }

        public Builder iconResId(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public Builder intent(Intent intent) {
            this.intent = intent;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder ongoing(boolean ongoing) {
            this.ongoing = ongoing;
            return this;
        }

        public void sendNotification() {
            Notification notification = buildNotification(this);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting again with an id already shown updates that notification instead of adding
            // one.
            int id = this.notificationId != -1 ? this.notificationId : 1;
            notificationManager.notify(id, notification);
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder withId(int notificationId) {
            this.notificationId = notificationId;
            return this;
        }
    }

    public interface BratanorNotificationChannelInterface {

        int getChannelDescriptionResId();

        String getChannelId();

        int getChannelImportance();

        int getChannelNameResId();

        boolean shouldShowBadge();
    }

    public enum BratanorNotificationChannel implements BratanorNotificationChannelInterface {
        GENERIC(
                "generic_channel",
                R.string.notifications_generic_channel_name,
                R.string.notifications_generic_channel_description,
                3);

        private String id;
        private int nameResId;
        private int descriptionResId;
        private int importance;

        BratanorNotificationChannel(String id, int nameResId, int descriptionResId, int importance) {
            this.id = id;
            this.nameResId = nameResId;
            this.descriptionResId = descriptionResId;
            this.importance = importance;
        }

        @Override
        public int getChannelDescriptionResId() {
            return descriptionResId;
        }

        @Override
        public String getChannelId() {
            return id;
        }

        @Override
        public int getChannelImportance() {
            return importance;
        }

        @Override
        public int getChannelNameResId() {
            return nameResId;
        }

        @Override
        public boolean shouldShowBadge() {
            return true;
        }
    }

    /**
     * Uses the default notification sound and a big-text style, so long messages can expand.
     * autoCancel defaults to true, so tapping dismisses the notification.
     */
    public static Notification buildNotification(Builder builder) {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(builder.context, builder.channel.getChannelId())
                .setContentTitle(builder.title)
                .setContentText(builder.message)
                .setSmallIcon(builder.iconResId)
                .setSound(soundUri)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(builder.message))
                .setAutoCancel(builder.autoCancel);

        if (builder.intent != null) {
            // Adds the flag to the caller's own Intent object.
            builder.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 is shared. With FLAG_UPDATE_CURRENT, a later notification whose
            // intent has the same target replaces the extras seen by earlier ones. FLAG_IMMUTABLE
            // gives the explicit mutability API 31+ requires.
            notificationBuilder.setContentIntent(PendingIntent.getActivity(builder.context, 0,
                    builder.intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }

        notificationBuilder.setColor(ResourcesCompat.getColor(
                builder.context.getResources(),
                R.color.notification_icon_color, null));


        // If notification is ongoing, make it sticky & add a close action to the notification.
        if (builder.ongoing) {
            Intent dismissIntent = new Intent(builder.context, NotificationDismissService.class);
            // The close action is tied to the same id the builder sends with.
            int notificationId = builder.notificationId != -1 ? builder.notificationId : 1;
            dismissIntent.putExtra("notificationId", notificationId);
            // The request code is the notification id, so each id keeps its own close
            // PendingIntent, and the extra tells the receiver which notification to cancel.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(builder.context, notificationId, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


            // Ongoing stops the user from swiping it away, so the close action is the way to
            // dismiss it from the shade.
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(builder.message))
                    .addAction(R.drawable.ic_clear, builder.context.getResources().getString(R.string.common_close), pendingIntent)
                    .setOngoing(true);
        }

        return notificationBuilder.build();
    }

    public static void createBratanorNotificationChannels(Context context) {
        createNotificationChannels(context, defaultChannels);
    }

    public static void createNotificationChannel(Context context, BratanorNotificationChannelInterface channelInterface) {
        createNotificationChannels(context, new BratanorNotificationChannelInterface[]{channelInterface});
    }

    /**
     * Does nothing below API 26. Registering an id that already exists does not add a second
     * channel.
     */
    public static void createNotificationChannels(Context context, BratanorNotificationChannelInterface[] channels) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            context = BratanorLanguageHelper.getSystemLocaleContext(context);
            // Register notification channels
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

            for(BratanorNotificationChannelInterface channel : channels) {
                // Create channel with properties
                NotificationChannel notificationChannel = new NotificationChannel(channel.getChannelId(),
                        context.getString(channel.getChannelNameResId()),
                        channel.getChannelImportance());
                notificationChannel.setDescription(context.getString(channel.getChannelDescriptionResId()));
                notificationChannel.setShowBadge(channel.shouldShowBadge());
                // Register the notification channel with the manager
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * Always uses the GENERIC channel and no explicit id, so it posts under id 1.
     */
    @Deprecated
    public static void sendNotification(Context context, String title, String message, Intent intent, boolean ongoing, int iconResId) {
        new Builder()
                .channel(BratanorNotificationChannel.GENERIC)
                .context(context)
                .title(title)
                .message(message)
                .intent(intent)
                .ongoing(ongoing)
                .iconResId(iconResId)
                .sendNotification();
    }
}
