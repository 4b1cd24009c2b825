/*
 * Style strings for one notification theme plus a nested title style, each field bound to a JSON
 * key of the same name. All fields are nullable and start null; NotificationThemeTypeAdapter fills
 * them by key.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

public class NotificationTheme {
    @SerializedName("backgroundColor")
    public String backgroundColor;
    @SerializedName("color")
    public String color;
    @SerializedName("title")
    public ThemeStyleConfig title;
    @SerializedName("summaryStyle")
    public String summaryStyle;
    @SerializedName("messageStyle")
    public String messageStyle;
    @SerializedName("messageExtraStyle")
    public String messageExtraStyle;
    @SerializedName("type")
    public String type;
    @SerializedName("timerColor")
    public String timerColor;
    @SerializedName("timerBgColor")
    public String timerBgColor;
    @SerializedName("timerColorInProgressbar")
    public String timerColorInProgressbar;
    @SerializedName("titleColorInProgressbar")
    public String titleColorInProgressbar;
}
