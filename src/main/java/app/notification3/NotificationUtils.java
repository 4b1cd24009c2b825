/*
 * Helpers for the push notification flow: turning payload maps into NotificationWrapper objects
 * and back through the shared PushNotificationHolder serializer, scheduling and cancelling
 * AlarmManager broadcasts to FCMIntentReceiver, resolving icons and colors from the app manifest,
 * checking channel and settings state per Android version, and editing comma-separated id lists.
 * Alarms set by setAlarm and cancelled by cancelExpiryAlarm are matched by action and by a request
 * code taken from the notification id's hashCode, so both sides must use the same id. Icon lookups
 * cache their result in static fields for the life of the process.
 */
package app.notification3;

import com.flipkart.shopsy.utils.StringUtils;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.app.NotificationManagerCompat;

import app.cta.CtaActionList;
import app.log.Logger2;
import app.notification2.NotificationWrapper;
import notificationdata.PushNotification;

import com.flipkart.circulardrawable.TryOnSdkCallbacks;
import com.flipkart.mapi.model.notification.NotificationTypeEnum;
import com.flipkart.shopsy.R;
import com.flipkart.pushnotification.PushNotificationHolder;
import com.flipkart.pushnotification.receivers.FCMIntentReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NotificationUtils {
    /**
     * Zero means not yet looked up; an app whose icon resolves to 0 is read again on every call.
     */
    private static int cachedLauncherIcon;
    private static int cachedSecondaryIcon;

    /**
     * Built once at class load from the toString of every NotificationTypeEnum constant.
     */
    public static final Set<String> ALL_NOTIFICATION_TYPES = getAllNotificationTypes();

    /**
     * On S and above an exact alarm is used only if requested and the system still allows exact
     * alarms; below S the request alone decides.
     */
    private static boolean shouldUseExactAlarm(boolean requiresExactAlarm, AlarmManager alarmManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return requiresExactAlarm && alarmManager.canScheduleExactAlarms();
        } else {
            return requiresExactAlarm;
        }
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Picks the show time for the show action, compared case-insensitively, and the expiry for any
     * other action, then converts seconds to milliseconds, e.g. 90 becomes 90000. setAlarm uses
     * the result as an absolute wall-clock time, so the wrapper values are read as seconds since
     * the epoch.
     */
    private static long getDelayMillis(NotificationWrapper wrapper, String action) {
        long expiryTimeOrTimeToShowPN = action.equalsIgnoreCase(
                "show_notification_alarm_received") ?
                wrapper.getTimeToshowPN() : wrapper.getExpiry();
        return expiryTimeOrTimeToShowPN * 1000L;
    }

    static Set<String> getAllNotificationTypes() {
        Set<String> notificationTypes = new HashSet<>();
        for (final NotificationTypeEnum notificationType : NotificationTypeEnum.values()) {
            notificationTypes.add(notificationType.toString());
        }
        return notificationTypes;
    }

    public static void cancelExpiryAlarm(Context context, String notificationId) {
        Intent expiryNotificationIntent = new Intent(context, FCMIntentReceiver.class);
        expiryNotificationIntent.setAction("expiry_notification_alarm_received");
        // Rebuilds an intent with the same receiver, action, request code and immutability flag as
        // the one setAlarm schedules with the expiry action. PendingIntent matching ignores
        // extras, so leaving out map_data does not stop the cancel.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, notificationId.hashCode(), expiryNotificationIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        AlarmManager alarmManager = ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        if (alarmManager != null) alarmManager.cancel(pendingIntent);
    }

    /**
     * Returns null, after logging the stack trace, for any parse failure.
     */
    public static CtaActionList castJsonToNotificationActions(String actions) {
        try {
            return PushNotificationHolder.getSerializer().deserializeNotificationPayload(actions);
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
        return null;
    }

    private static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static Bitmap drawableToBitmap(Drawable drawable, int widthAndHeight) {
        return drawableToBitmap(drawable, widthAndHeight, widthAndHeight);
    }

    /**
     * FLAG_UPDATE_CURRENT makes a repeat call for the same notification id and action replace the
     * stored extras instead of keeping the first ones, so rescheduling carries the newest data.
     */
    private static PendingIntent buildPendingIntent(Context context, NotificationWrapper wrapper, String intentAction) {

        Intent internalReceiver = new Intent(context, FCMIntentReceiver.class);
        internalReceiver.setAction(intentAction);
        // A null or empty data map is sent as an empty string.
        internalReceiver.putExtra("map_data", getStringFromMap(wrapper.getData()));
        return PendingIntent.getBroadcast(context, wrapper.getNotificationId().hashCode(), internalReceiver,
                PendingIntent.FLAG_UPDATE_CURRENT
                        | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
    }

    /**
     * Keeps the comma-separated list near maxSize by dropping the first item once the count has
     * reached it, then appends. Example: "a,b,c", "d", 3 gives "b,c,d". With no comma indexOf
     * returns -1 and the whole list stays, so "a" with maxSize 1 gives "a,d"; an empty list gives
     * ",d". At most one item is dropped per call.
     */
    public static String getAppendedList(String list, String appendItem, int maxSize) {
        String[] items = list.split(",");
        if (items.length >= maxSize) {
            list = list.substring(list.indexOf(",") + 1);
        }
        return list + "," + appendItem;
    }

    public static Bitmap getCircularBitmap(Context context, int resource, int widthAndHeight) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resource);
        // The decoded bitmap is wrapped in this drawable and rasterized at the requested square
        // size through drawableToBitmap.
        TryOnSdkCallbacks savedBitmapDrawable = new TryOnSdkCallbacks();
        savedBitmapDrawable.setBitmapOrTextOrIcon(bitmap);
        return drawableToBitmap(savedBitmapDrawable, widthAndHeight);
    }

    public static Intent getIntentForNotificationSettings(Context context, String channelId) {
        Intent intent = new Intent();

        // Branches by API level: 26 and up opens the channel page when a channel id is given,
        // otherwise the app page; 25 the app page; 21 to 24 the app page with package and uid
        // extras; 19 the app details screen. Level 20 and anything below 19 return null, so
        // callers must handle null.
        int sdkVersion = getSdkVersion();
        if (sdkVersion >= 26) {
            if (StringUtils.isNullOrEmpty(channelId)) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            } else {
                intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
            }

            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (sdkVersion >= 25) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (sdkVersion >= 21) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else if (sdkVersion == 19) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
        } else {
            return null;
        }
        return intent;
    }

    public static int getLauncherIcon(Context context) {
        if (cachedLauncherIcon == 0) {
            cachedLauncherIcon = context.getApplicationInfo().icon;
        }
        return cachedLauncherIcon;
    }

    /**
     * Null or empty input gives null rather than an empty list; getMapFromString follows the same
     * rule.
     */
    public static List<Map<String, String>> getListMapFromString(String dataString) {
        if (!TextUtils.isEmpty(dataString)) {
            return PushNotificationHolder.getSerializer().deserializeListMapFromString(dataString);
        }
        return null;
    }

    public static Map<String, String> getMapFromString(String dataString) {
        if (!TextUtils.isEmpty(dataString)) {
            return PushNotificationHolder.getSerializer().deserializeMap$String$String(dataString);
        }

        return null;
    }

    public static List<String> getNotificationChannelIds(Context context) {
        List<String> channelList = new ArrayList<>();
        // Below Android O no channels are read, so the list is empty and isValidChannelId then
        // returns false for every id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                    Context.NOTIFICATION_SERVICE);
            List<NotificationChannel> channels = notificationManager.getNotificationChannels();
            for (NotificationChannel channel : channels)
                channelList.add(channel.getId());
        }
        return channelList;
    }

    public static NotificationWrapper getNotificationDataPacketWrapper(Map<String, String> data) {
        try {
            // Serializes the map back into one string so the serializer can parse it as a data
            // packet; any exception is logged and null is returned, as it is for a null parse
            // result.
            String packet = getStringFromMap(data);
            PushNotification notification =
                    PushNotificationHolder.getSerializer().deserializeNotificationDataPacket(packet);
            if (notification != null) {
                return new NotificationWrapper(notification);
            }
        } catch (Exception e) {
            Logger2.error("NOTIFICATION_UTILS","error while deserialising NotificationDataPacket");
        }

        return null;
    }

    public static int getNotificationMaskColor(Context context) {
        // Starts with a color resource id; manifest meta-data may replace it with another resource
        // id, and the final id is resolved to a color int, so the meta-data value must itself name
        // a color resource.
        int maskColor = R.color.notification_mask_color;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo =
                    pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            maskColor = bundle.getInt("com.flipkart.pushnotification.NotificationColor", maskColor);
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.printStackTrace(e);
        }
        return androidx.core.content.ContextCompat.getColor(context, maskColor);
    }

    public static int getSecondaryIcon(Context context) {
        // Caches the meta-data icon, falling back to the launcher icon when the key is absent. If
        // the package lookup fails, the launcher icon is returned without caching, so the lookup
        // runs again next time.
        if (cachedSecondaryIcon == 0) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo applicationInfo =
                        pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = applicationInfo.metaData;
                cachedSecondaryIcon = bundle.getInt("com.flipkart.pushnotification.SecondaryIcon",
                        getLauncherIcon(context));
            } catch (PackageManager.NameNotFoundException e) {
                return getLauncherIcon(context);
            }
        }

        return cachedSecondaryIcon;
    }

    public static SpannableString getSpannableElement(String elementText) {
        final SpannableString spannableElement = new SpannableString(elementText);
        // Colors the whole text with one fixed RGB foreground; exclusive-exclusive bounds leave
        // text inserted at either end uncolored.
        spannableElement.setSpan(new ForegroundColorSpan(Color.rgb(80, 60, 235)), 0,
                spannableElement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableElement;
    }

    public static String getStringFromMap(Map<String, String> map) {
        if (map != null && !map.isEmpty()) {
            return PushNotificationHolder.getSerializer().serializeMap$String$String(map);
        }
        return "";
    }

    public static boolean isNotificationAlreadyShown(String msgId, String storedNotifications) {
        // A plain substring test on the stored text, not a split on commas; false when either
        // string is null or empty.
        return !TextUtils.isEmpty(storedNotifications)
                && !TextUtils.isEmpty(msgId)
                && storedNotifications.contains(msgId);
    }

    public static boolean isNotificationChannelEnabled(Context context, String channelId) {
        // Defaults to enabled; only on O and above, and only for an existing channel whose
        // importance is NONE, does it report disabled, so an unknown channel id counts as enabled.
        boolean enabled = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channle = notificationManager != null ? notificationManager.getNotificationChannel(channelId) : null;
            if (channle != null && channle.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                enabled = false;
            }
        }
        return enabled;
    }

    public static boolean isValidChannelId(Context context, String channelId) {
        return getNotificationChannelIds(context).contains(channelId);
    }

    public static String removeItemFromList(String list, String itemToRemove) {
        // Arrays.asList is fixed-size and would reject remove, hence the copy; remove drops only
        // the first match, e.g. "a,b,a" minus "a" gives "b,a".
        List<String> fixedSizeList = Arrays.asList(list.split(","));
        ArrayList<String> arrayList = new ArrayList<>(fixedSizeList);
        arrayList.remove(itemToRemove);
        return TextUtils.join(",", arrayList);
    }

    public static void removeOldNotification(NotificationManager notificationManager, String msgId) {
        // Cancels by tag msgId and id msgId.hashCode(), so it reaches only a notification posted
        // with that same tag and id pair.
        notificationManager.cancel(msgId, msgId.hashCode());
    }

    @SuppressLint("NewApi")
    public static void setAlarm(Context context, NotificationWrapper notificationWrapper, String intentAction, Boolean isTimeCritical) {
        PendingIntent pendingIntent = buildPendingIntent(context, notificationWrapper, intentAction);
        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (mAlarmManager == null) {
            return;
        }

        // The calendar only carries the absolute time from getDelayMillis through unchanged.
        Calendar calendar = Calendar.getInstance();
        long millisDuration = getDelayMillis(notificationWrapper, intentAction);
        calendar.setTimeInMillis(millisDuration);

        // From M on, the AllowWhileIdle variants are used so the alarm can fire during Doze.
        // isTimeCritical is unboxed here and below, so passing null throws NullPointerException.
        if (NotificationUtils.getSdkVersion() >= Build.VERSION_CODES.M) {
            if (shouldUseExactAlarm(isTimeCritical, mAlarmManager)) {
                mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            } else {
                mAlarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }
        } else {
            if (isTimeCritical) {
                mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            } else {
                mAlarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        // A BitmapDrawable returns its own bitmap as is, ignoring width and height; any other
        // drawable is drawn into a new ARGB_8888 bitmap of exactly that size.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
