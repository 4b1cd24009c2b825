/*
 * Holds the title, message and settings intent for a notification-permission dialog;
 * PushPermissionManager builds it and passes it to EnableDialogHelper.
 */
package com.flipkart.shopsy.notification;

import android.content.Intent;

public class PermissionDialogContent {
    public String title;
    public String message;
    public Intent intent;

    PermissionDialogContent(String title, String message, Intent permissionSettingsIntent) {
        this.title = title;
        this.message = message;
        intent = permissionSettingsIntent;
    }
}
