/*
 * Feeds the push library's scheduling, alarm and channel settings from the app's PN config. Each
 * override asks for the config on every call. It returns the config's field when a config exists
 * and falls back to the parent's default otherwise. Values therefore follow whatever getPNConfig
 * returns at the moment of the call, with nothing cached here. Only the preference sync interval
 * also checks its field for null before using it; the other fields are returned as they are,
 * whatever they hold.
 */
package com.flipkart.shopsy.notification;

import com.flipkart.android.configmodel.NotificationConfig;
import com.flipkart.pushnotification.PushNotificationConfig;
import com.flipkart.shopsy.config.AppConfigManager;
import notification.NotificationChannelConfig;
import notification.NotificationGroupConfig;

import java.util.List;

public class ShopsyPushConfig extends PushNotificationConfig {

    /**
     * Queried on every call; the class keeps no copy of the config.
     */
    private AppConfigManager configProvider;

    public ShopsyPushConfig(AppConfigManager configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public long getDailyTaskInterval() {
        NotificationConfig notificationSnippet = configProvider.getPNConfig();
        if(notificationSnippet != null) {
            // A present config wins even when this field is zero; the parent's default is used
            // only when there is no config.
            return notificationSnippet.intervalInSeconds;
        }
        return super.getDailyTaskInterval();
    }

    @Override
    public boolean isDailyTaskEnabled() {
        NotificationConfig notificationSnippet = configProvider.getPNConfig();
        if(notificationSnippet != null) {
            // Returned straight from the config, so a config whose flag is off disables the daily
            // task even if the parent's default would enable it.
            return notificationSnippet.enableDailyTask;
        }
        return super.isDailyTaskEnabled();
    }

    @Override
    public boolean updateCurrentDailyTask() {
        NotificationConfig notificationSnippet = configProvider.getPNConfig();
        if(notificationSnippet != null) {
            return notificationSnippet.updateCurrentDailyTask;
        }
        return super.updateCurrentDailyTask();
    }


    @Override
    public boolean isAwaitEnabled() {
        NotificationConfig notificationSnippet = configProvider.getPNConfig();
        if(notificationSnippet != null) {
            return notificationSnippet.enableAwait;
        }
        return super.isAwaitEnabled();
    }

    @Override
    public long getPreferenceSyncInterval() {
        NotificationConfig notificationSnippet = configProvider.getPNConfig();
        // A present config with a null interval falls back to the default, avoiding the exception
        // that unboxing null to long would throw.
        if(notificationSnippet != null && notificationSnippet.preferenceSyncInterval != null) {
            return notificationSnippet.preferenceSyncInterval;
        }
        return super.getPreferenceSyncInterval();
    }

    @Override
    public List<NotificationGroupConfig> getChannelGroupList() {
        NotificationConfig notificationSnippet = configProvider.getPNConfig();
        if(notificationSnippet != null) {
            // The config's list is returned as stored; a null list in a present config comes back
            // as null, not as the parent's default.
            return notificationSnippet.channelGroupList;
        }
        return super.getChannelGroupList();
    }

    @Override
    public List<NotificationChannelConfig> getChannelInfoList() {
        NotificationConfig notificationSnippet = configProvider.getPNConfig();
        if(notificationSnippet != null) {
            // Same rule as the group list: a present config's value is returned even when it is
            // null.
            return notificationSnippet.channelInfoList;
        }
        return super.getChannelInfoList();
    }

    @Override
    public boolean isTickleDevEventEnabled() {
        NotificationConfig notificationSnippet = configProvider.getPNConfig();
        if(notificationSnippet != null) {
            return notificationSnippet.enableTickleDevEvent;
        }
        return super.isTickleDevEventEnabled();
    }

    @Override
    public boolean scheduleExactAlarm() {
        NotificationConfig notificationSnippet = configProvider.getPNConfig();
        if(notificationSnippet != null) {
            // Like every boolean here, a present config decides outright, with no check of the
            // parent's value.
            return notificationSnippet.scheduleExactAlarm;
        }
        return super.scheduleExactAlarm();
    }

    @Override
    public boolean isExactTimerAlarm() {
        NotificationConfig notificationSnippet = configProvider.getPNConfig();
        if(notificationSnippet != null) {
            return notificationSnippet.isExactTimerAlarm;
        }
        return super.isExactTimerAlarm();
    }

    @Override
    public boolean requiresCharging() {
        NotificationConfig notificationSnippet = configProvider.getPNConfig();
        if(notificationSnippet != null) {
            return notificationSnippet.taskRequiresCharging;
        }
        return super.requiresCharging();
    }
}
