package app.notification2;

import app.serialization.DeliveryMessage;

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

import app.push.PushNotification;
import app.log.Logger2;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * View over a PushNotification. Parsed values are cached on first access, and setters write
 * straight into the wrapped notification.
 */
public class NotificationWrapper
{

    private PushNotification notification;

    private CtaActionList payload;

    private RenderableAction action;

    private Map<String, String> iconImage;

    private Map<String, String> data;

    private Map<String, String> bigImage;

    private NotificationTypeEnum notificationType = NotificationTypeEnum.Text;

    private boolean runningOnWorkManager;


    public NotificationWrapper (final PushNotification notification)
    {
        this.notification = notification;
    }


    public String getAbIds ()
    {
        return notification.A;
    }

    /**
     * Parsed lazily and cached. An empty source or a parse failure leaves the cache null, so
     * parsing is tried again on the next call.
     */
    public RenderableAction getAction ()
    {
        if (action == null)
        {
            try
            {
                action = TextUtils.isEmpty (notification.q) ? null :
                        PushNotificationHolder.getSerializer ().deserializeAction (notification.q);
            }
            catch (DeliveryMessage exception)
            {
                Logger2.error ("could not parse json {}", notification.q);
            }
        }
        return action;
    }

    public String getAlertTime ()
    {
        return notification.J;
    }

    /**
     * Cached after the first non-null result. A null result is recomputed on every call.
     */
    public Map<String, String> getBigImage ()
    {
        if (bigImage == null)
        {
            bigImage = NotificationUtils.getMapFromString (notification.s);
        }
        return bigImage;
    }

    /**
     * Channels exist only from API 26 (O). Older versions, a null manager, an empty D or no
     * case-insensitive match all fall back to B.
     */
    public String getChannelId (NotificationManager notificationManager)
    {
        if (notificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            final List<NotificationChannel> notificationChannels = notificationManager.getNotificationChannels ();
            if (notificationChannels != null && !StringUtils.isNullOrEmpty (notification.D))
            {
                Optional<NotificationChannel>



                    temp = notificationChannels.stream ()
                        .filter (this::matchesChannel).findAny ();
                if (temp.isPresent ())
                {
                    // Returns the requested id as given, not the matching channel's own casing.
                    return notification.D;
                }
            }
        }

        return notification.B;
    }

    public String getContextId ()
    {
        return notification.c;
    }

    public String getDarkTheme ()
    {
        return notification.G;
    }

    public Map<String, String> getData ()
    {
        if (data == null)
        {
            // The whole notification is serialized first, and that result is converted to a map.
            data = NotificationUtils.getMapFromString (PushNotificationHolder.getSerializer ().serializeNotificationDataPacket (notification));
        }
        return data;
    }

    public String getDynamicIconImage ()
    {
        return notification.p;
    }

    public long getExpiry ()
    {
        return ParseUtils.parseToLong (notification.e);
    }

    public Map<String, String> getIconImage ()
    {
        if (iconImage == null)
        {
            iconImage = NotificationUtils.getMapFromString (notification.o);
        }
        return iconImage;
    }

    public String getInAppCount ()
    {
        return notification.u;
    }

    public long getInAppTimeStamp ()
    {
        return ParseUtils.parseToLong (notification.v);
    }

    public int getLEDColor ()
    {
        return ParseUtils.parseToHexInt (notification.z);
    }

    public String getLightTheme ()
    {
        return notification.H;
    }

    public String getMessage ()
    {
        return notification.m;
    }

    public String getMessageExtra ()
    {
        return notification.n;
    }

    public String getMessageId ()
    {
        return notification.b;
    }

    public PushNotification getNotificationData ()
    {
        return notification;
    }

    public String getNotificationId ()
    {
        return notification.a;
    }

    /**
     * Only names in ALL_NOTIFICATION_TYPES reach valueOf, so it cannot throw on an unknown name.
     * Otherwise the last stored type, initially Text, is returned.
     */
    public NotificationTypeEnum getNotificationType ()
    {
        if (!TextUtils.isEmpty (notification.w) &&
                NotificationUtils.ALL_NOTIFICATION_TYPES.contains (notification.w))
        {
            notificationType = NotificationTypeEnum.valueOf (notification.w);
        }
        return notificationType;
    }

    public String getOmniture ()
    {
        return notification.r;
    }

    public CtaActionList getPayload ()
    {
        if (payload == null)
        {
            payload = NotificationUtils.castJsonToNotificationActions (notification.k);
        }
        return payload;
    }

    public String getPayloadString ()
    {
        return notification.k;
    }

    /**
     * Only a null or empty value falls back to PRIORITY_DEFAULT. A non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getPriority ()
    {
        return !TextUtils.isEmpty (notification.x) ? Integer.parseInt (notification.x) : Notification.PRIORITY_DEFAULT;
    }

    public String getRelativeTo ()
    {
        return notification.f;
    }

    public String getSubType ()
    {
        return notification.E;
    }

    public String getSummary ()
    {
        return notification.t;
    }

    public long getTimeToshowPN ()
    {
        return ParseUtils.parseToLong (notification.y);
    }

    public String getTitle ()
    {
        return notification.l;
    }

    public NotificationType getType ()
    {
        // Empty input becomes type 1, and a parsed -1 is also replaced by 1.
        final int _type = TextUtils.isEmpty (notification.g) ? 1 : ParseUtils.parseToInt (notification.g);
        return NotificationType.getType (_type == -1 ? 1 : _type);
    }

    public boolean hasExpired ()
    {
        // Expiry is in seconds, and 0 or less never expires. e.g. expiry 1000 counts as expired
        // from second 1001.
        return getExpiry () > 0L && System.currentTimeMillis () / 1000L > getExpiry ();
    }

    public boolean isDoDismissOnClick ()
    {
        return ParseUtils.parseToBool (notification.i, true);
    }

    public boolean isDoDismissOnExpire ()
    {
        return ParseUtils.parseToBool (notification.h, false);
    }

    public boolean isEnableSound ()
    {
        return ParseUtils.parseToBool (notification.j, false);
    }

    public boolean isRunningOnWorkManager ()
    {
        return runningOnWorkManager;
    }

    public boolean isScheduledPN ()
    {
        return ParseUtils.parseToBool (notification.d, false);
    }

    public boolean isStickyNotification ()
    {
        return ParseUtils.parseToBool (notification.K, false);
    }

    public boolean isStickyNotificationWOTimer ()
    {
        // Inverted: true only when parsing L yields false.
        return !ParseUtils.parseToBool (notification.L, true);
    }

    private boolean matchesChannel (final NotificationChannel notificationChannel)
    {
        // Case-insensitive, so ids differing only in case still match.
        return notificationChannel.getId ().equalsIgnoreCase (notification.D);
    }

    /**
     * Replaces the cached action. Passing null makes the next getAction parse again.
     */
    public void setAction (RenderableAction action)
    {
        this.action = action;
    }

    /**
     * Writes into the shared PushNotification, so every holder of it sees the change.
     */
    public void setMessage (String message)
    {
        this.notification.m = message;
    }

    public void setMessageExtra (String messageExtra)
    {
        this.notification.n = messageExtra;
    }

    public void setNotificationId (String notificationId)
    {
        this.notification.a = notificationId;
    }

    public void setOmniture (String omniture)
    {
        this.notification.r = omniture;
    }


    public void setRunningOnWorkManager (boolean runningOnWorkManager)
    {
        this.runningOnWorkManager = runningOnWorkManager;
    }

    public void setSummary (String summary)
    {
        this.notification.t = summary;
    }

    public void setTimeToshowPN (long timeToshowPN)
    {
        // Stored as a decimal string and read back through parseToLong.
        this.notification.y = String.valueOf (timeToshowPN);
    }

    public void setTitle (String title)
    {
        this.notification.l = title;
    }

    @Override
    public String toString ()
    {
        return "Notification id : " + this.notification.a;
    }
}
