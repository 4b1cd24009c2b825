package com.flipkart.mapi.model.notification.data;

/**
 * Model read and written by NotificationTypeEnumAdapter.
 */
public enum NotificationType {
    IN_APP_BLIP, INAPP_NOTIFICATION_COUNT, IN_APP_POPUP, SILENT_PN, RATE_N_REVIEW_PN, APP_ACTION, NONE, PULL_TASK, PULLDOWN_NOTIFICATION
}
