/*
 * Keeps push-notification bookkeeping in the app's default SharedPreferences: stored id strings, a
 * set of timer notification ids, a count of notifications in the system tray, and global and
 * per-channel notification settings. Each per-channel key is a fixed prefix with the channel id
 * appended. When a getSaved reader finds its key missing, it first writes the caller's default, so
 * the default given on that first read is the one later reads return. Every write goes through one
 * lazily created Editor and is applied asynchronously.
 */
package com.flipkart.pushnotification;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

public class PNPreferences {
    private SharedPreferences preferences;
    /**
     * Created on the first write and reused for the life of this object; every write calls apply
     * on it.
     */
    private SharedPreferences.Editor editor;
    /**
     * Empty default handed out by getTimerNotificationIds when nothing is stored; this class never
     * adds to it.
     */
    private Set<String> timerNotificationIds = new HashSet<>();

    /**
     * These keys get the shared prefix from buildPrefixedKey, while the sync-time and permission
     * keys further down use bare names.
     */
    private final static String keyNotificationIds = buildPrefixedKey("notification_ids");
    private final static String keyTimerNotificationIds = buildPrefixedKey("timer_notification_ids");
    private final static String keyNotificationMessageIds = buildPrefixedKey("notification_message_ids");
    private final static String keyNoPnInSysTray = buildPrefixedKey("no_pn_in_sys_tray");

    private final static String keyPnSettingsChanged = buildPrefixedKey("pn_settings_changed");


    private SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    /**
     * Runs during class initialisation, since the static key constants call it.
     */
    private static String buildPrefixedKey(String key) {
        return "com.flipkart.app.ecom." + key;
    }

    /**
     * Plain concatenation with no separator, so channel "1" under pn_channel_badge gives the key
     * pn_channel_badge1.
     */
    private String joinKey(String keyPrefix, String keySuffix){
        return keyPrefix + keySuffix;
    }

    public PNPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void saveNotificationIds(String ids) {
        getEditor().putString(keyNotificationIds, ids).apply();
    }

    public String getNotificationIds() {
        // Empty string when nothing has been saved.
        return preferences.getString(keyNotificationIds, "");
    }

    /**
     * Adds to a copy because SharedPreferences does not allow changes to the set it returns.
     * Adding an id that is already present leaves the set as it was but still writes it.
     */
    public void saveTimerNotificationIds(String notificationId) {
        Set<String> notificationIds = new HashSet<>(getTimerNotificationIds());
        notificationIds.add(notificationId);
        getEditor().putStringSet(keyTimerNotificationIds, notificationIds).apply();
    }

    /**
     * Writes only when the id is present, so removing an unknown id leaves storage untouched.
     */
    public void removeTimerNotification(String notificationId) {
        Set<String> notificationIds = new HashSet<>(getTimerNotificationIds());
        if (notificationIds.contains(notificationId)) {
            notificationIds.remove(notificationId);
            getEditor().putStringSet(keyTimerNotificationIds, notificationIds).apply();
        }
    }

    public Set<String> getTimerNotificationIds() {
        // Returns the shared empty default when the key is absent.
        return preferences.getStringSet(keyTimerNotificationIds, timerNotificationIds);
    }

    public void saveNotificationMessageIds(String ids) {
        getEditor().putString(keyNotificationMessageIds, ids).apply();
    }

    public String getNotificationMessageIds() {
        return preferences.getString(keyNotificationMessageIds, "");
    }

    /**
     * Reads the stored count and stores one more; with 2 stored, the new value is 3.
     */
    public void increaseNoOfPNInSysTray(){
        int previousVal = getNumPushNotificationInSysTray();
        getEditor().putInt(keyNoPnInSysTray, previousVal + 1).apply();
    }

    public int getNumPushNotificationInSysTray(){
        return preferences.getInt(keyNoPnInSysTray, 0);
    }

    /**
     * Never goes below zero: at 0 the call does nothing, and at 1 it stores 0.
     */
    public void decreaseNoOfPNInSysTray(){
        int previousVal = getNumPushNotificationInSysTray();
        if (previousVal > 0) {
            getEditor().putInt(keyNoPnInSysTray, previousVal - 1).apply();
        }
    }

    public void savePNPermissionSyncTime(long syncTime) {
        getEditor().putLong("notification_sync_time", syncTime).apply();
    }

    /**
     * A missing value is stored as 0 first, so the result stays 0 until a real sync time is saved.
     */
    public long getPNPermissionSyncTime() {
        if (!preferences.contains("notification_sync_time")) {
            savePNPermissionSyncTime(0);
        }
        return preferences.getLong("notification_sync_time", 0);
    }

    public void savePNPermissionSetting(boolean value) {
        getEditor().putBoolean("notification_enabled", value).apply();
    }

    /**
     * The first call without a stored value saves defaultValue, so a later, different default is
     * ignored. A first call with true stores true, and a later call with false still returns true.
     */
    public boolean getSavedPNPermission(boolean defaultValue) {
        if (!preferences.contains("notification_enabled")) {
            savePNPermissionSetting(defaultValue);
        }
        return preferences.getBoolean("notification_enabled", defaultValue);
    }

    /**
     * The getSaved channel readers below build their keys from these same prefixes, so a save and
     * a read for one channel meet on one key.
     */
    public void savePNChannelPermissionSetting(String channelId, boolean value) {
        String key = joinKey("notification_channel_enabled", channelId);
        getEditor().putBoolean(key, value).apply();
    }
    public void savePNChannelBadgeSetting(String channelId, boolean value) {
        String key = joinKey("pn_channel_badge", channelId);
        getEditor().putBoolean(key, value).apply();
    }

    /**
     * Importance is stored as the caller's raw int, with no range check.
     */
    public void savePNChannelImportanceSetting(String channelId, int value) {
        String key = joinKey("pn_channel_importance", channelId);
        getEditor().putInt(key, value).apply();
    }

    public void savePNChannelVibrationSetting(String channelId, boolean value) {
        String key = joinKey("pn_channel_vibration", channelId);
        getEditor().putBoolean(key, value).apply();
    }
    public void savePNChannelLockScreenVisibilitySetting(String channelId, int value) {
        String key = joinKey("pn_channel_lockscreenvisibility", channelId);
        getEditor().putInt(key, value).apply();
    }

    public void savePNChannelDndSetting(String channelId, boolean value) {
        String key = joinKey("pn_channel_dnd", channelId);
        getEditor().putBoolean(key, value).apply();
    }

    /**
     * Each channel reader follows this pattern: a missing key is filled with defaultValue before
     * reading, so the first default given for a channel sticks.
     */
    public boolean getSavedPNChannelPermission(String channelId, boolean defaultValue) {
        String key = joinKey("notification_channel_enabled", channelId);
        if (!preferences.contains(key)) {
            savePNChannelPermissionSetting(channelId, defaultValue);
        }
        return preferences.getBoolean(key, defaultValue);
    }
    public boolean getSavedPNBadgePermission(String channelId, boolean defaultValue) {
        String key = joinKey("pn_channel_badge", channelId);
        if (!preferences.contains(key)) {
            savePNChannelBadgeSetting(channelId, defaultValue);
        }
        return preferences.getBoolean(key, defaultValue);
    }
    /**
     * The int readers work like the boolean ones; a missing importance is saved as defaultValue
     * and then returned.
     */
    public int getSavedPNChannelImportance(String channelId, int defaultValue) {
        String key = joinKey("pn_channel_importance", channelId);
        if (!preferences.contains(key)) {
            savePNChannelImportanceSetting(channelId, defaultValue);
        }
        return preferences.getInt(key, defaultValue);
    }
    public boolean getSavedPNChannelVibration(String channelId, boolean defaultValue) {
        String key = joinKey("pn_channel_vibration", channelId);
        if (!preferences.contains(key)) {
            savePNChannelVibrationSetting(channelId, defaultValue);
        }
        return preferences.getBoolean(key, defaultValue);
    }
    public int getSavedPNLockScreenVisibilityPermission(String channelId, int defaultValue) {
        String key = joinKey("pn_channel_lockscreenvisibility", channelId);
        if (!preferences.contains(key)) {
            savePNChannelLockScreenVisibilitySetting(channelId, defaultValue);
        }
        return preferences.getInt(key, defaultValue);
    }
    public boolean getSavedPNChannelDnd(String channelId, boolean defaultValue) {
        String key = joinKey("pn_channel_dnd", channelId);
        if (!preferences.contains(key)) {
            savePNChannelDndSetting(channelId, defaultValue);
        }
        return preferences.getBoolean(key, defaultValue);
    }
    /**
     * Reads the pn_settings_changed flag, which is false until savePNSettingsCapturedStatus stores
     * a value.
     */
    public boolean isPNSettingsSaved(){
      return preferences.getBoolean(keyPnSettingsChanged,false);
    }
    public void savePNSettingsCapturedStatus(boolean value){
      getEditor().putBoolean(keyPnSettingsChanged,value).apply();
    }


}
