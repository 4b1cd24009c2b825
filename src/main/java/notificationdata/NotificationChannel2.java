/*
 * Settings of one notification channel, held as public fields.
 */
package notificationdata;

import java.io.Serializable;

/**
 * Model read and written by ChannelTypeAdapter.
 */
public class NotificationChannel2 implements Serializable {
    /**
     * The primitive booleans here read false when absent; importance and lockScreenVisibility are
     * kept as strings, not platform constants.
     */
    public boolean showBadge;
    public boolean enableLights;
    public String ledColor;
    public String description;
    public boolean bypassDnd;
    public String name;
    public String groupId;
    public String lockScreenVisibility;
    public String channelId;
    public boolean enableVibration;
    public String importance;
}
