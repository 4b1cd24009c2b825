/*
 * Wraps a received push notification and exposes its raw string fields as typed values, parsing
 * the integers, longs, booleans and colours on each call. The action, payload, icon map, big-image
 * map and full data map are parsed lazily on first access and then cached in this wrapper. Setters
 * write straight into the wrapped PushNotification, which getNotificationData also hands out, so
 * those changes are shared. Values cached earlier are not rebuilt by those setters.
 */
package app.notification2;

import com.google.gson.JsonParseException;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.text.TextUtils;

import app.cta.CtaActionList;
import app.notification3.NotificationUtils;
import com.flipkart.shopsy.utils.StringUtils;
import app.util.ParseUtils;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.notification.NotificationTypeEnum;
import com.flipkart.mapi.model.notification.data.NotificationType;
import com.flipkart.pushnotification.PushNotificationHolder;

import notificationdata.PushNotification;
import app.log.Logger2;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class NotificationWrapper
{

    /**
     * The single source of truth for all raw fields; setters change it in place.
     */
    private PushNotification notification;

    /**
     * Lazy caches; each is recomputed on every call while it is still null.
     */
    private CtaActionList payload;

    private RenderableAction action;

    private Map<String, String> iconImage;

    private Map<String, String> data;

    private Map<String, String> bigImage;

    /**
     * Starts as Text and keeps the last recognised type that getNotificationType read.
     */
    private NotificationTypeEnum notificationType = NotificationTypeEnum.Text;

    /**
     * Only stored here; set by whoever schedules the notification.
     */
    private boolean runningOnWorkManager;


    public NotificationWrapper (final PushNotification notification)
    {
        this.notification = notification;
    }


    public String getAbIds ()
    {
        return notification.abIds;
    }

    public RenderableAction getAction ()
    {
        if (action == null)
        {
            try
            {
                // An empty action string yields null, so the check runs again on every call. A
                // parse failure also leaves action null, and the next call retries.
                action = TextUtils.isEmpty (notification.action) ? null :
                        PushNotificationHolder.getSerializer ().deserializeAction (notification.action);
            }
            catch (JsonParseException exception)
            {
                Logger2.error ("could not parse json {}", notification.action);
            }
        }
        return action;
    }

    public String getAlertTime ()
    {
        return notification.alertTime;
    }

    public Map<String, String> getBigImage ()
    {
        if (bigImage == null)
        {
            bigImage = NotificationUtils.getMapFromString (notification.big_image);
        }
        return bigImage;
    }

    public String getChannelId (NotificationManager notificationManager)
    {
        // Channels exist only from API 26 (O) onward. Below that, or without a manager, the bucket
        // id is returned.
        if (notificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            final List<NotificationChannel> notificationChannels = notificationManager.getNotificationChannels ();
            if (notificationChannels != null && !StringUtils.isNullOrEmpty (notification.channelId))
            {
                // The channel id is used only if the device already has a channel with that id,
                // compared ignoring case. Otherwise the code falls back to bucketId.
                Optional<NotificationChannel>



                    temp = notificationChannels.stream ()
                        .filter (this::matchesChannel).findAny ();
                if (temp.isPresent ())
                {
                    return notification.channelId;
                }
            }
        }

        return notification.bucketId;
    }

    public String getContextId ()
    {
        return notification.contextId;
    }

    public String getDarkTheme ()
    {
        return notification.darkTheme;
    }

    public Map<String, String> getData ()
    {
        if (data == null)
        {
            // Serialises the whole wrapped notification to a string, then parses it into a map.
            // Setters called after the first call are not reflected in the cached map.
            data = NotificationUtils.getMapFromString (PushNotificationHolder.getSerializer ().serializeNotificationDataPacket (notification));
        }
        return data;
    }

    public String getDynamicIconImage ()
    {
        return notification.dynamicIconImage;
    }

    public long getExpiry ()
    {
        // The expiry is treated as epoch seconds by hasExpired.
        return ParseUtils.parseToLong (notification.expiry);
    }

    public Map<String, String> getIconImage ()
    {
        if (iconImage == null)
        {
            iconImage = NotificationUtils.getMapFromString (notification.icon_image);
        }
        return iconImage;
    }

    public String getInAppCount ()
    {
        return notification.unreadCount;
    }

    public long getInAppTimeStamp ()
    {
        return ParseUtils.parseToLong (notification.inAppTimestamp);
    }

    public int getLEDColor ()
    {
        // The colour string is parsed as hexadecimal.
        return ParseUtils.parseToHexInt (notification.ledColor);
    }

    public String getLightTheme ()
    {
        return notification.lightTheme;
    }

    public String getMessage ()
    {
        return notification.message;
    }

    public String getMessageExtra ()
    {
        return notification.messageExtras;
    }

    public String getMessageId ()
    {
        return notification.messageId;
    }

    public PushNotification getNotificationData ()
    {
        return notification;
    }

    public String getNotificationId ()
    {
        return notification.id;
    }

    public NotificationTypeEnum getNotificationType ()
    {
        // Only names in ALL_NOTIFICATION_TYPES reach valueOf, which keeps valueOf from throwing on
        // unknown names. An unknown or empty value leaves the previous type in place.
        if (!TextUtils.isEmpty (notification.notificationType) &&
                NotificationUtils.ALL_NOTIFICATION_TYPES.contains (notification.notificationType))
        {
            notificationType = NotificationTypeEnum.valueOf (notification.notificationType);
        }
        return notificationType;
    }

    public String getOmniture ()
    {
        return notification.omniture;
    }

    public CtaActionList getPayload ()
    {
        if (payload == null)
        {
            payload = NotificationUtils.castJsonToNotificationActions (notification.payload);
        }
        return payload;
    }

    public String getPayloadString ()
    {
        return notification.payload;
    }

    public int getPriority ()
    {
        // A non-empty priority must be a plain decimal integer, or parseInt throws
        // NumberFormatException; empty falls back to PRIORITY_DEFAULT.
        return !TextUtils.isEmpty (notification.priority) ? Integer.parseInt (notification.priority) : Notification.PRIORITY_DEFAULT;
    }

    public String getRelativeTo ()
    {
        return notification.relativeTo;
    }

    public String getSubType ()
    {
        return notification.subtype;
    }

    public String getSummary ()
    {
        return notification.summary;
    }

    public long getTimeToshowPN ()
    {
        return ParseUtils.parseToLong (notification.timeToShowPN);
    }

    public String getTitle ()
    {
        return notification.title;
    }

    public NotificationType getType ()
    {
        // Both an empty type and a parsed result of -1 map to type 1. For example, "3" gives 3 and
        // "" gives 1.
        final int _type = TextUtils.isEmpty (notification.type) ? 1 : ParseUtils.parseToInt (notification.type);
        return NotificationType.getType (_type == -1 ? 1 : _type);
    }

    public boolean hasExpired ()
    {
        // Zero or negative expiry means never expired. With expiry 1000 and a current time of
        // 1001000 ms, 1001 > 1000, so the notification has expired.
        return getExpiry () > 0L && System.currentTimeMillis () / 1000L > getExpiry ();
    }

    public boolean isDoDismissOnClick ()
    {
        // Dismiss-on-click defaults to true when the field is missing; the other booleans default
        // to false.
        return ParseUtils.parseToBool (notification.doDismissOnClick, true);
    }

    public boolean isDoDismissOnExpire ()
    {
        return ParseUtils.parseToBool (notification.doDismissOnExpire, false);
    }

    public boolean isEnableSound ()
    {
        return ParseUtils.parseToBool (notification.enableSound, false);
    }

    public boolean isRunningOnWorkManager ()
    {
        return runningOnWorkManager;
    }

    public boolean isScheduledPN ()
    {
        return ParseUtils.parseToBool (notification.isScheduledPN, false);
    }

    public boolean isStickyNotification ()
    {
        return ParseUtils.parseToBool (notification.stickyNotification, false);
    }

    public boolean isStickyNotificationWOTimer ()
    {
        // True only when timerRequired parses as false; a missing value defaults to true, which
        // makes this false.
        return !ParseUtils.parseToBool (notification.timerRequired, true);
    }

    private boolean matchesChannel (final NotificationChannel notificationChannel)
    {
        // Used as the stream filter in getChannelId.
        return notificationChannel.getId ().equalsIgnoreCase (notification.channelId);
    }

    public void setAction (RenderableAction action)
    {
        // Replaces the cached action, so a later getAction skips parsing the raw string.
        this.action = action;
    }

    public void setMessage (String message)
    {
        this.notification.message = message;
    }

    public void setMessageExtra (String messageExtra)
    {
        this.notification.messageExtras = messageExtra;
    }

    public void setNotificationId (String notificationId)
    {
        this.notification.id = notificationId;
    }

    public void setOmniture (String omniture)
    {
        this.notification.omniture = omniture;
    }


    public void setRunningOnWorkManager (boolean runningOnWorkManager)
    {
        this.runningOnWorkManager = runningOnWorkManager;
    }

    public void setSummary (String summary)
    {
        this.notification.summary = summary;
    }

    public void setTimeToshowPN (long timeToshowPN)
    {
        // Stored as a decimal string so that getTimeToshowPN can parse it back into a long.
        this.notification.timeToShowPN = String.valueOf (timeToshowPN);
    }

    public void setTitle (String title)
    {
        this.notification.title = title;
    }

    @Override
    public String toString ()
    {
        return "Notification id : " + this.notification.id;
    }
}
