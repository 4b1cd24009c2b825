package notification;

import com.google.gson.annotations.SerializedName;

/**
 * Each field is bound to the JSON key named in its SerializedName. The LEDColor key differs in case from
 * its field name. Importance and visibility are kept as strings.
 */
public class NotificationChannelConfig {

    @SerializedName("channelId")
    public String channelId;

    @SerializedName("groupId")
    public String groupId;

    @SerializedName("importance")
    public String importance;

    @SerializedName("showBadge")
    public boolean showBadge;

    @SerializedName("enableVibration")
    public boolean enableVibration;

    @SerializedName("enableLights")
    public boolean enableLights;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    @SerializedName("LEDColor")
    public String ledColor;

    @SerializedName("bypassDnd")
    public boolean bypassDnd;

    @SerializedName("lockScreenVisibility")
    public String lockScreenVisibility;
}
