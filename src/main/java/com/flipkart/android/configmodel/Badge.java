/*
 * Holds one badge: an identifier that BadgeTypeAdapter requires, an action, two colour strings, a
 * tooltip, a badge id, display text and an impression count, each bound to a JSON key of the same
 * name.
 */
package com.flipkart.android.configmodel;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.google.gson.annotations.SerializedName;

public class Badge {

    @SerializedName("identifier")
    public String identifier;

    @SerializedName("action")
    public RenderableAction action;

    @SerializedName("backgroundColor")
    public String backgroundColor;

    @SerializedName("tintColor")
    public String tintColor;

    @SerializedName("tooltip")
    public DialogTextConfig tooltip;

    @SerializedName("badgeId")
    public String badgeId;

    @SerializedName("badgeImpressionCount")
    public int badgeImpressionCount;

    @SerializedName("badgeText")
    public String badgeText;
}
