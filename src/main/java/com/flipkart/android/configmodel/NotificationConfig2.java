/*
 * Holds notification themes keyed by string plus one boolean flag, mapped to JSON by
 * NotificationConfigTypeAdapter2.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class NotificationConfig2 {
    @SerializedName("notificationThemes")
    public HashMap<String, NotificationTheme> notificationThemes;
    @SerializedName("isCustomNotificationEnableShopsy")
    public boolean isCustomNotificationEnableShopsy;
}
