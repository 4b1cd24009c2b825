package com.flipkart.pushnotification;

import java.util.List;

import notification.NotificationChannelConfig;
import notification.NotificationGroupConfig;

/**
 * Used for passing config from the host app to sdk.
 */
public class PushNotificationConfig {

    private boolean dailyTaskEnabled = true;
    /**
     * In seconds: 86400 is 24 hours.
     */
    private long dailyTaskInterval = 86400L;
    /**
     * In seconds: 172800 is 48 hours. It is compared against the seconds elapsed since the last
     * permission sync.
     */
    private long preferenceSyncInterval = 172800L;
    private boolean tickleExpEventsEnabled = false;

    /**
     * flexTime within which job executes.
     */
    private long flexInSeconds = 0;

    /**
     * Used when you want to create channels of your own.
     * Create similar structure in used in this class for creation of an object of NotificationChannelConfig & NotificationGroupConfig.
     */
    private List<NotificationChannelConfig> channelInfoList = null;
    /**
     * When either list is null, createChannels skips that part. A null channel list also skips the
     * one-time settings snapshot.
     */
    private List<NotificationGroupConfig> channelGroupList = null;

    /**
     * @return next configurable Daily Task Interval in seconds
     * Default is 24hrs = 86400 seconds
     */
    public long getDailyTaskInterval() {
        return dailyTaskInterval;
    }

    /**
     * @return next configurable Preference Sync Interval in seconds
     * Default is 48hrs = 172800 seconds
     */
    public long getPreferenceSyncInterval() {
        return preferenceSyncInterval;
    }

    /**
     * @return true if the current daily task should be updated on every process creation,
     * else false
     */
    public boolean updateCurrentDailyTask() {
        // Always false in this class. A subclass may override it.
        return false;
    }

    public long getFlexInSeconds() {
        return flexInSeconds;
    }

    /**
     * Always false in this class, as are the flags below it that return constants. A subclass may
     * override them.
     */
    public boolean scheduleExactAlarm() {
        return false;
    }

    public boolean isAwaitEnabled() {
        return false;
    }

    public boolean isExactTimerAlarm() {
        return false;
    }

    public boolean requiresCharging() {
        return false;
    }

    public boolean isTickleDevEventEnabled() {
        return false;
    }

    public boolean isTickleExpEventsEnabled() {
        return tickleExpEventsEnabled;
    }

    public List<NotificationGroupConfig> getChannelGroupList() {
        return channelGroupList;
    }

    public List<NotificationChannelConfig> getChannelInfoList() {
        return channelInfoList;
    }

    public boolean isDailyTaskEnabled() {
        return dailyTaskEnabled;
    }
}
