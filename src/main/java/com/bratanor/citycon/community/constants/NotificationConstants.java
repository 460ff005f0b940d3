/*
 * Names the notification kinds as an enum whose toString gives the text stored with each constant;
 * getNotificationType maps a constant name back to its kind.
 */
package com.bratanor.citycon.community.constants;

public class NotificationConstants {
    public enum NotificationType{
        PARKING_BENEFIT("PARKING_BENEFIT");

        private final String text;

        NotificationType(String s) {
            this.text =s;
        }

        /**
         * Throws IllegalArgumentException for an unknown name.
         */
        public static NotificationType getNotificationType(String input){
            return NotificationType.valueOf(input);
        }

        @Override
        public String toString() {
            return text;
        }
    }


    public static Class<?> getValue(NotificationType notificationType){

        return null;
    }
}
