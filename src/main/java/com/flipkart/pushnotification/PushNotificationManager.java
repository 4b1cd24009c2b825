package com.flipkart.pushnotification;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.log.Logger2;
import app.notification2.NotificationWrapper;
import app.notification2.QuadString;
import app.notification3.NotificationUtils;
import com.flipkart.mapi.model.notification.data.NotificationType;
import com.flipkart.pushnotification.analytics.AnalyticsTracker;

import moengage.MoEngageRouter;

import notification.NotificationChannelConfig;
import notification.NotificationGroupConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Class responsible for:
 * generating notification
 * updating notification according to the notification params
 * packet deserialisation
 * generates pending intents wrapper for actions
 * <p/>
 * can be extend to override behaviour
 */
public abstract class PushNotificationManager extends BasePushNotificationHelper {

  /**
   * Builders keyed by notification tag. The four-argument notify fills this map, the two-argument
   * notify and updateTimerNotification read from it, and removeCancelledPNFromMapper removes
   * entries. It is a plain HashMap with no synchronization.
   */
  Map<String, NotificationCompat.Builder> notificationBuilders = new HashMap<>();
  private PNPreferences preferences;

  public PushNotificationManager(Context context, AnalyticsTracker tracker) {
    super(context, tracker);
    this.preferences = new PNPreferences(context);
  }

  /**
   * Capture initial PN settings for later usage. This should be done only once
   */
  private void saveNotificationSettings() {

    // The app-level permission is saved before the manager lookup, so it is recorded even when no
    // NotificationManager is available.
    boolean isNotificationEnabled = NotificationUtils.areNotificationsEnabled(context);
    preferences.savePNPermissionSetting(isNotificationEnabled);

    NotificationManager notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    if (notificationManager == null) return;

    // Records one settings snapshot per channel, keyed by channel id. It runs after createChannels
    // has created the configured channels, so those channels are included.
    for (NotificationChannel notificationChannel : getNotificationChannels(notificationManager)) {

      String channelId = notificationChannel.getId();
      boolean isChannelEnabled =
          NotificationUtils.isNotificationChannelEnabled(context, channelId);
      preferences.savePNChannelPermissionSetting(channelId, isChannelEnabled);
      preferences.savePNChannelVibrationSetting(channelId, notificationChannel.shouldVibrate());
      preferences.savePNChannelImportanceSetting(channelId, notificationChannel.getImportance());
      preferences.savePNChannelLockScreenVisibilitySetting(channelId,
          notificationChannel.getLockscreenVisibility());
      preferences.savePNChannelBadgeSetting(channelId, notificationChannel.canShowBadge());
      preferences.savePNChannelDndSetting(channelId, notificationChannel.canBypassDnd());
    }
  }

  /**
   * Create notification channels
   */
  private void createChannels() {
    try {
      if (context != null) {

        // MoEngage channels are set up only on Android 13 and above, and only when
        // POST_NOTIFICATIONS is already granted. Otherwise this step is skipped and the rest still
        // runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS")
                == PackageManager.PERMISSION_GRANTED) {
          Logger2.debug("PN_MANAGER", "MoEngage setting up Push Notifications channels");
          MoEngageRouter.getInstance().setUpChannels(context);
        }

        NotificationManager notificationManager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) return;

        // This only logs. A null config still reaches the next line and throws, which ends in the
        // catch below as PN_CHANNEL_CREATION_FAILED.
        if (PushNotificationHolder.config == null) {
          Logger2.debug("PN_MANAGER",
              "PushNotification pnConfig is not initialised yet, ChannelGroupList would be empty");
        }
        List<NotificationGroupConfig> channelGroupList =
            PushNotificationHolder.config.getChannelGroupList();

        // A null group list leaves existing groups untouched. An empty list deletes every existing
        // group, and deleting a group also deletes its channels.
        if (channelGroupList != null) {

          //delete unused channel groups
          for (NotificationChannelGroup groupInfo : notificationManager.getNotificationChannelGroups()) {
            // Group ids are matched ignoring case.
            if (!(channelGroupList.stream()
                .filter(channelGroup -> isSameChannelGroup(groupInfo, channelGroup))
                .findFirst()
                .isPresent())) {
              notificationManager.deleteNotificationChannelGroup(groupInfo.getId());
            }
          }

          //create/update channel groups
          for (NotificationGroupConfig group : channelGroupList) {
            NotificationChannelGroup channelGroup =
                new NotificationChannelGroup(group.groupId, group.groupName);
            notificationManager.createNotificationChannelGroup(channelGroup);
          }
        } else {
          Logger2.debug("No notification groups found");
        }

        List<NotificationChannelConfig> channelInfoList =
            PushNotificationHolder.config.getChannelInfoList();
        // A null channel list skips channel deletion, channel creation and the one-time settings
        // snapshot.
        if (channelInfoList != null) {
          //delete unused channels
          for (NotificationChannel channelInfo : getNotificationChannels(notificationManager)) {
            // MoEngage's own channels are kept even when the config does not list them.
            if (isDefaultChannel(channelInfo.getId())) {
              Logger2.debug("PN_MANAGER", "MoEngage Channel Id Found, skip the deleteNotificationChannel");
              continue;
            }
            // Channel ids are matched ignoring case.
            if (!(channelInfoList.stream()
                .filter(channel -> isSameChannelInfo(channelInfo, channel))
                .findFirst()
                .isPresent())) {
              notificationManager.deleteNotificationChannel(channelInfo.getId());
            }
          }

          List<NotificationChannel> channels = new ArrayList<>();

          //create/update channels
          for (NotificationChannelConfig channel : channelInfoList) {

            String name = channel.name;
            // An empty or missing importance gives IMPORTANCE_DEFAULT. Unknown values also give
            // the default, through getImportance.
            int importance = TextUtils.isEmpty(channel.importance) ?
                NotificationManager.IMPORTANCE_DEFAULT :
                getImportance(channel.importance);

            // For an id that already exists, the system keeps the user's choices and updates only
            // some fields, such as name and description.
            NotificationChannel androidChannel =
                new NotificationChannel(channel.channelId, name, importance);
            androidChannel.setDescription(channel.description);
            androidChannel.enableLights(channel.enableLights);
            androidChannel.enableVibration(channel.enableVibration);
            androidChannel.setBypassDnd(channel.bypassDnd);

            androidChannel.setShowBadge(channel.showBadge);

            if (!TextUtils.isEmpty(channel.groupId)) {
              androidChannel.setGroup(channel.groupId);
            }

            if (!TextUtils.isEmpty(channel.ledColor)) {
              androidChannel.setLightColor(getLightColor(channel.ledColor));
            }

            if (!TextUtils.isEmpty(channel.lockScreenVisibility)) {
              int visibility = getLockScreenVisibility(channel.lockScreenVisibility);
              androidChannel.setLockscreenVisibility(visibility);
            }

            channels.add(androidChannel);
          }
          // All channels are created in one call, after every channel has been built.
          notificationManager.createNotificationChannels(channels);

          // The snapshot is taken only once, after the channels exist. The flag is set only after
          // saving succeeds, so if an exception happens first, a later call tries again.
          if (!preferences.isPNSettingsSaved()) {
            saveNotificationSettings();
            preferences.savePNSettingsCapturedStatus(true);
          }
        }
      }
    } catch (Exception e) {
      // e.getMessage() may be null, and it is passed on as the reason.
      trackEvent("ANDROIDPNTRACKER", null, "PN_CHANNEL_CREATION_FAILED", e.getMessage());
      Logger2.error("PN_MANAGER", "Exception while creating channels" + e.getMessage());
    }
  }

  /**
   * Config names map one step lower: "LOW" gives MIN, "MEDIUM" gives LOW and "URGENT" gives HIGH.
   * Any other value gives DEFAULT. A null value throws, which is why callers check for empty
   * first.
   */
  private int getImportance(String importance) {
    switch (importance) {
      case "LOW":
        return NotificationManager.IMPORTANCE_MIN;
      case "URGENT":
        return NotificationManager.IMPORTANCE_HIGH;
      case "MEDIUM":
        return NotificationManager.IMPORTANCE_LOW;
      default:
        return NotificationManager.IMPORTANCE_DEFAULT;
    }
  }

  /**
   * Any name other than "BLUE" or "YELLOW" gives red.
   */
  private int getLightColor(String color) {
    switch (color) {
      case "BLUE":
        return Color.BLUE;
      case "YELLOW":
        return Color.YELLOW;
      default:
        return Color.RED;
    }
  }

  /**
   * Any value other than "PRIVATE" or "SECRET" gives public visibility.
   */
  private int getLockScreenVisibility(String visibility) {
    switch (visibility) {
      case "PRIVATE":
        return Notification.VISIBILITY_PRIVATE;
      case "SECRET":
        return Notification.VISIBILITY_SECRET;
      default:
        return Notification.VISIBILITY_PUBLIC;
    }
  }

  /**
   * Prepare a JSON to track notification channels and their settings.
   *
   * @return {@link JsonArray} object representing channel details
   */
  private JsonArray buildChannelsPayload() {
    // Returns null when there is no manager. The caller adds that null to its JSON as it is.
    NotificationManager notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    if (notificationManager == null) return null;

    JsonArray arrayJson = new JsonArray();
    for (NotificationChannel channel : getNotificationChannels(notificationManager)) {
      String channelId = channel.getId();
      JsonObject channelJson = new JsonObject();
      channelJson.addProperty("channelId", channelId);

      boolean isChannelEnabled = NotificationUtils.isNotificationChannelEnabled(context, channelId);
      channelJson.addProperty("channel_enabled", isChannelEnabled);

      // groupId is written only for channels that belong to a group.
      if (channel.getGroup() != null) channelJson.addProperty("groupId", channel.getGroup());

      //For disabled channel no other data is required
      if (isChannelEnabled) {
        channelJson.addProperty("vibration", channel.shouldVibrate());
        channelJson.addProperty("importance", channel.getImportance());
        channelJson.addProperty("bypass_dnd", channel.canBypassDnd());
        channelJson.addProperty("show_badge", channel.canShowBadge());
        channelJson.addProperty("lockscreen_visibility", channel.getLockscreenVisibility());
      }

      arrayJson.add(channelJson);
    }
    return arrayJson;
  }

  /**
   * Only a NullPointerException is caught. In that case the empty list is returned, so callers can
   * iterate without a null check.
   */
  private List<NotificationChannel> getNotificationChannels(NotificationManager notificationManager) {
    List<NotificationChannel> channelList = new ArrayList<>();
    try {
      channelList = notificationManager.getNotificationChannels();
    } catch (NullPointerException exception) {
      Logger2.error("PN_MANAGER", "Error while accessing getNotificationChannels " + exception.getMessage());
    }

    return channelList;
  }

  /**
   * Prepare a JSON to track notification groups and their settings.
   *
   * @return {@link JsonObject} object representing channel group details
   */
  private JsonObject buildChannelGroupsPayload() {
    NotificationManager notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    if (notificationManager == null) return null;

    JsonObject groupJson = new JsonObject();

    // Starts as an empty list, so a caught NullPointerException leaves the JSON empty.
    List<NotificationChannelGroup> notificationChannelGroups = new ArrayList<>();
    try {
      notificationChannelGroups =
          notificationManager.getNotificationChannelGroups();
    }catch (NullPointerException exception) {
      Logger2.error("PN_MANAGER", "Error while accessing getNotificationChannelGroups : " + exception.getMessage());
    }

    // The blocked state is read only on API 28 and above. Below that, the returned object has no
    // entries.
    for (NotificationChannelGroup group : notificationChannelGroups) {
      String id = group.getId();

      //Android 9.0+ specific
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        groupJson.addProperty(id, group.isBlocked());
      }
    }

    return groupJson;
  }

  //MoEngage channel ids
  private boolean isDefaultChannel(String channelId) {
    // Ids are compared ignoring case.
    return channelId.equalsIgnoreCase("moe_rich_content") || channelId.equalsIgnoreCase(
        "moe_default_channel");
  }

  private static boolean isSameChannelGroup(NotificationChannelGroup groupInfo,
      NotificationGroupConfig channelGroup) {
    return channelGroup.groupId.equalsIgnoreCase(groupInfo.getId());
  }

  private static boolean isSameChannelInfo(NotificationChannel channelInfo,
      NotificationChannelConfig channel) {
    return channel.channelId.equalsIgnoreCase(channelInfo.getId());
  }

  /**
   * To sync permission periodically
   *
   * @return true if more than the preference sync interval (in seconds) has passed since the last sync
   */
  private boolean shouldSyncPermissions() {
    // Elapsed time since the last saved sync, in seconds. For example, a sync 50 hours ago gives
    // 180000, which is more than the default 172800, so it returns true. The config must not be
    // null.
    long syncTimeInSeconds = (System.currentTimeMillis() - preferences.getPNPermissionSyncTime()) / 1000;
    return syncTimeInSeconds > PushNotificationHolder.config.getPreferenceSyncInterval();
  }

  private void showNotification(final String id, final int notificationId,
      final NotificationCompat.Builder builder, NotificationManager notificationManager) {

    // showNotification always ends up on the main thread. It runs inline when already on the main
    // looper and is posted otherwise, so the builder is read only when the runnable executes.
    final Looper mainLooper = Looper.getMainLooper();
    final Looper myLooper = Looper.myLooper();

    final Runnable runnable = new Runnable() {
      @Override public void run() {
        try {
          // Failures while posting are only logged. Nothing is rethrown.
          notificationManager.notify(id, notificationId, builder.build());
        } catch (Exception ex) {
          Logger2.error("PN_MANAGER", "Error while showing notification " + ex.getMessage());
        }
      }
    };

    // myLooper is null on threads without a looper, and those threads also post to the main
    // looper.
    if (myLooper == null || myLooper != mainLooper) {
      Handler handler = new Handler(mainLooper);
      handler.post(runnable);
    } else {
      runnable.run();
    }
  }

  public PNPreferences getPreferenceManager() {
    return preferences;
  }

  /**
   * generates notification and post it to NotificationManager
   *
   * @param message containing all params supported for generating notification
   */
  public void handleMessage(NotificationWrapper message) {
    // Throwable is caught, so any failure, errors included, is tracked as PN_SHOW_EXCEPTION and
    // never reaches the caller.
    try {
      if (message != null) {
        showPN(message);
      } else {
        trackEvent(new QuadString("ANDROIDPNTRACKER", null,
            "PN_DATA_DESERIALIZATION_FAILED", "PN_Manager"));
        Logger2.error("PN_MANAGER",
            "deserialisation failed for NotificationDataPacket");
      }
    } catch (Throwable e) {
      trackEvent(new QuadString("ANDROIDPNTRACKER", null,
          "PN_SHOW_EXCEPTION", e.getMessage()));
      Logger2.error("PN_MANAGER",
          "Exception while handling FCM message to show notifications" + e.getMessage());
    }
  }

  /**
   * Handles channel creation in background thread
   */
  public void initChannelsInBackground() {
    // Starts a new thread on every call, so channel work never blocks the caller.
    new Thread(new Runnable() {
      @Override public void run() {
        createChannels();
      }
    }).start();
  }

  /**
   * Checks whether a timer PN is no longer scheduled; if so, it is removed from the mapper
   *
   * @param id of the timer PN to check
   * @return true if the timer PN is not scheduled anymore
   */
  public boolean isTimerPNCancelled(String id) {
    // The id counts as cancelled when it is absent from the stored timer ids. A cancelled id is
    // also purged from preferences and from the builder map.
    Set<String> scheduledIds = getPreferenceManager().getTimerNotificationIds();
    if (scheduledIds.isEmpty() || !scheduledIds.contains(id)) {
      removeCancelledPNFromMapper(id);
      return true;
    }
    return false;
  }

  /**
   * Shows again a notification whose builder is already stored
   *
   * @param id tag of the stored builder
   * @param notificationId id passed to the NotificationManager
   */
  public void notify(final String id, final int notificationId) {
    // Shows again the builder stored by the four-argument notify. If no builder is stored for the
    // id, it logs and returns without showing anything.
    try {
      NotificationManager notificationManager =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

      if (notificationManager == null
          || notificationBuilders == null
          || !notificationBuilders.containsKey(id)
          || notificationBuilders.get(id) == null) {
        Logger2.error("PN_MANAGER", "Null Notification Manager");
        return;
      }

      showNotification(id, notificationId, notificationBuilders.get(id), notificationManager);
    } catch (Exception ex) {
      Logger2.debug(ex.getMessage());
    }
  }

  public void onReceiveFCMMessage(Map<String, String> fcmPayload) {
    // RECEIVED is tracked before parsing, so it is recorded even when deserialisation fails. The
    // payload must not be null.
    trackEvent(new QuadString(fcmPayload.get("contextId"),
        fcmPayload.get("messageId"), "RECEIVED", null));
    // A null wrapper from parsing is tracked by handleMessage as PN_DATA_DESERIALIZATION_FAILED.
    handleMessage(NotificationUtils.getNotificationDataPacketWrapper(fcmPayload));
  }

  /**
   * Removes cancelled PN from Mapper to free up storage to be later used for updating PN
   *
   * @param notificationId to be cancelled PN
   */
  public void removeCancelledPNFromMapper(String notificationId) {
    // The preference entry is removed whether or not a builder is stored.
    getPreferenceManager().removeTimerNotification(notificationId);
    if (notificationBuilders != null && notificationBuilders.containsKey(notificationId)) {
      notificationBuilders.remove(notificationId);
    }
  }

  /**
   * generate notification
   *
   * @param message data of the notification to show; silent PNs are not shown
   */
  public void showPN(NotificationWrapper message) {
    // Silent PNs are only logged. Nothing is shown and no builder is stored.
    if (NotificationType.SILENT_PN.equals(message.getType())) {
      Logger2.debug("silent PN came");
    } else {
      getPNView(message).handleNotificationView(message);
    }
  }

  /**
   * track PN status events
   *
   * @param event eg DISPLAYED
   */
  public void trackEvent(String source, String contextIdentifier, final String event,
      final String reason) {

    // Keeps the system-tray count in preferences: DISPLAYED adds one, and DISMISSED or EXPIRED
    // subtract one. Other events are only tracked. A null event throws here.
    switch (event) {
      case "DISPLAYED":
        preferences.increaseNoOfPNInSysTray();
        break;
      case "DISMISSED":
      case "EXPIRED":
        preferences.decreaseNoOfPNInSysTray();
        break;
      default:
        break;
    }
    trackEvent(new QuadString(source, contextIdentifier, event, reason));
  }

  /**
   * Track the current Notification permission and its channels detail and its settings.
   */
  @TargetApi(Build.VERSION_CODES.P) public void trackNotificationSettingsChange() {
    boolean isNotificationEnabled = NotificationUtils.areNotificationsEnabled(context);
    // The report is sent at most once per preference sync interval. The sync time is saved only
    // after tracking returns.
    if (shouldSyncPermissions()) {
      JsonObject json = new JsonObject();
      json.addProperty("enabled", isNotificationEnabled);
      // Channels are added only on API 26 and above, and groups only on API 28 and above. Either
      // value may be null when no manager is available.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        json.add("channels", buildChannelsPayload());
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        json.add("groups", buildChannelGroupsPayload());

      trackEvent(new QuadString("ANDRDPNSETTINGSTRCKR", null,
          "PN_CHANNEL_PREFERENCE", json.toString()));

      preferences.savePNPermissionSyncTime(System.currentTimeMillis());
    }
  }

  public abstract String getDeviceId();

  /**
   * gets implementation of pn view
   *
   * @return view used to render the given notification
   */
  protected abstract PNView getPNView(NotificationWrapper message);

  /**
   * Updates the progress bar of a stored timer notification
   *
   * @param message for which progress needs to be shown
   */
  public void updateTimerNotification(NotificationWrapper message, int actionIndex, long remindInterval,
      long volatileExpireId) {

    PNView pnView = getPNView(message);
    // If no builder is stored for the notification id, nothing is updated.
    if (notificationBuilders.containsKey(message.getNotificationId())) {
      pnView.styleProgressBar(message, actionIndex, remindInterval,
          notificationBuilders.get(message.getNotificationId()), volatileExpireId);
    }
  }

  /**
   * Moves a shown carousel notification one slot left or right. When its builder is gone (the
   * process was killed since it was shown), the view rebuilds the notification from the packet.
   */
  public void updateCarousalItem(NotificationWrapper message, boolean left, int currentIndex) {
    PNView pnView = getPNView(message);
    NotificationCompat.Builder builder = notificationBuilders.get(message.getNotificationId());
    if (builder != null) {
      pnView.updateCarousalPN(message, builder, !left, currentIndex);
    } else {
      pnView.handleCarouselPNAfterAppKill(message, !left, currentIndex);
    }
  }

  /**
   * used to generate pending intent for notification cancel
   *
   * @param message {@link NotificationWrapper} to access action for on notification dismiss
   * @return pending intent
   */
  public abstract PendingIntent buildPendingIntentForCancel(NotificationWrapper message);

  //for app to override with respective target action
  public abstract PendingIntent buildPendingIntentForAction(String url, String notificationId,
      String sourceIdentifier, String trackingId, String actionId, boolean isDismissAction,
      String contextId);

  public abstract PendingIntent buildPendingIntentForAction(String url, String notificationId,
      String sourceIdentifier, String trackingId, String actionId, boolean isDismissAction,
      String contextId, String messageId);

  /**
   * store and show notification
   *
   * @param tag identifier for id
   * @param notificationId id passed to the NotificationManager
   * @param builder created for the respective PN action
   * @param channelId applied to the builder on Android O and above when not null
   */
  public void notify(final String tag, final int notificationId, final NotificationCompat.Builder builder,
      String channelId) {

    NotificationManager notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    if (notificationManager == null) {
      Logger2.error("PN_MANAGER", "Null Notification Manager");
      return;
    }
    // The channel id is applied only on Android O and above, and only when it is not null.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channelId != null) {
      builder.setChannelId(channelId);
    }
    // The builder is stored before showing, so the two-argument notify and timer updates can reuse
    // it. A repeated tag replaces the earlier builder.
    notificationBuilders.put(tag, builder);
    showNotification(tag, notificationId, builder, notificationManager);
  }

  public void trackEvent(String source, String contextIdentifier, final String event) {
    trackEvent(source, contextIdentifier, event, null);
  }
}
