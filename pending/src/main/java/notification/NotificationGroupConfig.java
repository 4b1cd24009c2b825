package notification;

import json.JsonName;

/**
 * The groupId key matches the one used by NotificationChannelConfig.groupId.
 */
public class NotificationGroupConfig {
    @JsonName("groupId")
    public String groupId;

    @JsonName("groupName")
    public String groupName;
}
