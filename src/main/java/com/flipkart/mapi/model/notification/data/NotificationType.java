package com.flipkart.mapi.model.notification.data;

/**
 * What a push message is for. Read by name through NotificationTypeEnumAdapter; the numeric
 * "type" of a push packet picks a constant by its position, counting from 1.
 */
public enum NotificationType {
    IN_APP_BLIP, INAPP_NOTIFICATION_COUNT, IN_APP_POPUP, SILENT_PN, RATE_N_REVIEW_PN, APP_ACTION, NONE, PULL_TASK,
    PULLDOWN_NOTIFICATION;

    /**
     * A code outside 1..9 gives NONE.
     */
    public static NotificationType getType(int code) {
        NotificationType[] types = values();
        return code >= 1 && code <= types.length ? types[code - 1] : NONE;
    }
}
