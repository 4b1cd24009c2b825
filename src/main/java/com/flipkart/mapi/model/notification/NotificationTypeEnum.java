package com.flipkart.mapi.model.notification;

/**
 * an enum denoting different ways a notification can be shown
 */
public enum NotificationTypeEnum {
    /**
     * These names must match the strings in NotificationTypeAdapter's two maps.
     */
    Text,Image,
    OverFlowText;
}
