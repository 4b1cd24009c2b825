package app.notification;

import app.serialization.FieldAlias;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

/**
 * Holds one notification action; each FieldAlias gives the field's serialized key.
 */
public class NotificationAction {
    @FieldAlias("notificationId")
    public String notificationId;
    @FieldAlias("omnitureData")
    public String omnitureData;
    @FieldAlias("action")
    public RenderableAction action ;
}
