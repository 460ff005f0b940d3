/*
 * Turns push data that carries a parkingBenefitEnds timestamp into a local notification on a
 * dedicated channel. createNotificationChannels registers that channel; on Android versions with
 * notification channels it must run before handleNotification posts to it. handleNotification
 * saves the raw end time in preferences and puts the formatted hour in place of "%@" in the
 * message. It then posts a notification whose intent opens LoginWrapperActivity with flags
 * identifying the parking notification. Its boolean result tells the caller whether the data was
 * handled here.
 */
package com.bratanor.citycon.community.helpers;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bratanor.citycon.community.R;
import com.bratanor.citycon.community.activity.LoginWrapperActivity;
import com.bratanor.citycon.community.constants.NotificationConstants;
import com.bratanor.hyperinutils.helpers.NotificationHelper;
import com.bratanor.hyperinutils.old.utilities.AppPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class ParkingBenefitHelper {

    /**
     * The constructor ignores its context; all behaviour sits in the static methods.
     */
    public ParkingBenefitHelper(Context context) {}

    // Creates channels for community specific use cases.
    public static void createNotificationChannels(Context context){
        NotificationHelper.createNotificationChannel(context, CommunityNotificationChannel.PARKING_BENEFIT);
    }

    /**
     * Returns false with no side effects when data lacks the key, so a caller can pass the message
     * on to other handlers; data must be non-null.
     */
    public static boolean handleNotification(Context context, String title, String message, Map data){
        boolean wasHandled = false;

        if (data.containsKey("parkingBenefitEnds")){
            wasHandled = true;

            Intent intent = new Intent(context, LoginWrapperActivity.class);
            intent.putExtra("parking_notification", true);

            AppPreferences preferences = AppPreferences.getInstance(context.getApplicationContext());
            // The cast assumes the payload value is a String; any other type throws
            // ClassCastException.
            String parkingBenefit = (String)data.get("parkingBenefitEnds");
            // Stored before parsing, so the raw value is saved even when it cannot be parsed.
            preferences.putString(AppPreferences.Keys.PARKING_BENEFIT_ENDS.name(),parkingBenefit);

            String dateFormat = context.getString(R.string.api_iso_date_time_format);
            try {
                String stringFormat = context.getResources().getString(R.string.time_format_main);
                // Neither SimpleDateFormat is given a locale or time zone, so the displayed hour
                // follows the device's defaults.
                Date expiringHour = new SimpleDateFormat(dateFormat).parse(parkingBenefit);
                SimpleDateFormat format = new SimpleDateFormat(stringFormat);
                String formattedExpiringHour = format.format(expiringHour);
                // Every "%@" is replaced, e.g. "Free parking ends at %@" becomes "Free parking
                // ends at 18:30" when time_format_main is HH:mm; on a parse failure the message
                // keeps its placeholder.
                message = message.replace("%@", formattedExpiringHour);
            }
            catch (ParseException e){
                // Leave the message unformatted.
            }

            // These extras go onto the same intent handed to the builder, so the opened activity
            // receives the raw end time and the type string alongside the flags.
            intent.putExtra("fromNotification", true);
            intent.putExtra("parkingBenefitEnds", parkingBenefit);
            intent.putExtra("pending_class", NotificationConstants.NotificationType.PARKING_BENEFIT.toString());

            NotificationHelper.Builder builder = new NotificationHelper.Builder();
            builder
                    .channel(ParkingBenefitHelper.CommunityNotificationChannel.PARKING_BENEFIT)
                    .context(context)
                    .title(title)
                    .message(message)
                    .intent(intent)
                    .ongoing(false)
                    .autoCancel(false)
                    .iconResId(R.drawable.notification_icon)
                    .sendNotification();
        }

        return wasHandled;
    }

    public enum CommunityNotificationChannel implements NotificationHelper.BratanorNotificationChannelInterface {
        /**
         * The only channel here, at default importance; Android keys channels by the id string, so
         * changing it registers a new channel rather than updating the existing one.
         */
        PARKING_BENEFIT("community_parking_benefit_channel", R.string.notifications_community_parking_benefit_channel_name, R.string.notifications_community_parking_benefit_channel_description, NotificationManager.IMPORTANCE_DEFAULT);

        private String id;
        private int nameResId;
        private int descriptionResId;
        private int importance;

        CommunityNotificationChannel(String id, int nameResId, int descriptionResId, int importance) {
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
            // Badges are shown for this channel unconditionally.
            return true;
        }
    }
}
