/*
 * Fields of one push notification, every one a String, including flags, times and counts such as
 * enableSound, expiry and unreadCount. A caller needing a boolean or number parses it from the
 * text, and an absent value is null rather than a default.
 */
package notificationdata;

import java.io.Serializable;

/**
 * Model read and written by NotificationTypeAdapter.
 */
public class PushNotification implements Serializable {
    public String subtype;
    public String ledColor;
    public String darkTheme;
    public String summary;
    public String inAppTimestamp;
    public String inlineImage;
    public String bucketId;
    public String notificationType;
    /**
     * Times such as alertTime, inAppTimestamp and timeToShowPN are text; this class fixes no
     * format.
     */
    public String alertTime;
    public String enableSound;
    public String messageId;
    public String action;
    public String expiry;
    public String isScheduledPN;
    public String priority;
    /**
     * A count held as text, so it can be null or non-numeric.
     */
    public String unreadCount;
    public String payload;
    public String timeToShowPN;
    public String contextId;
    public String doDismissOnExpire;
    public String subBucketId;
    public String lightTheme;
    public String timerRequired;
    /**
     * Snake-case name, like big_image below; renaming either changes the field name Java
     * serialization writes.
     */
    public String icon_image;
    public String dynamicIconImage;
    public String id;
    public String type;
    public String title;
    public String messageExtras;
    public String message;
    public String geofences;
    public String doDismissOnClick;
    public String relativeTo;
    public String big_image;
    public String omniture;
    public String channelId;
    public String stickyNotification;
    public String abIds;
}
