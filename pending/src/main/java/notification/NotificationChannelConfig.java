package notification;

import json.JsonName;

/**
 * Each field is bound to the JSON key named in its JsonName. The LEDColor key differs in case from
 * its field name. Importance and visibility are kept as strings.
 */
public class NotificationChannelConfig {

    @JsonName("channelId")
    public String channelId;

    @JsonName("groupId")
    public String groupId;

    @JsonName("importance")
    public String importance;

    @JsonName("showBadge")
    public boolean showBadge;

    @JsonName("enableVibration")
    public boolean enableVibration;

    @JsonName("enableLights")
    public boolean enableLights;

    @JsonName("name")
    public String name;

    @JsonName("description")
    public String description;

    @JsonName("LEDColor")
    public String ledColor;

    @JsonName("bypassDnd")
    public boolean bypassDnd;

    @JsonName("lockScreenVisibility")
    public String lockScreenVisibility;
}
