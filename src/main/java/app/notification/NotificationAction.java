package app.notification;

import com.google.gson.annotations.SerializedName;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

/**
 * Holds one notification action; each SerializedName gives the field's serialized key.
 */
public class NotificationAction {
    @SerializedName("notificationId")
    public String notificationId;
    @SerializedName("omnitureData")
    public String omnitureData;
    @SerializedName("action")
    public RenderableAction action ;
}
