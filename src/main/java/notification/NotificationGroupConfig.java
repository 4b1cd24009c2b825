/*
 * Gson maps the groupId and groupName JSON keys onto these two fields.
 */
package notification;

import com.google.gson.annotations.SerializedName;

public class NotificationGroupConfig {
    @SerializedName("groupId")
    public String groupId;

    @SerializedName("groupName")
    public String groupName;
}
