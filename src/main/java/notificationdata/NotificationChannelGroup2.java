package notificationdata;

import java.io.Serializable;

/**
 * Model read and written by ChannelGroupTypeAdapter.
 */
public class NotificationChannelGroup2 implements Serializable {
    public String groupName;
    public String groupId;
}
