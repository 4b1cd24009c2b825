/*
 * Holds notification scheduling, batching, channel and permission settings as public fields for
 * NotificationConfigTypeAdapter to fill. Primitive fields start at 0 or false, and reference
 * fields start at null.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import notification.NotificationChannelConfig;
import notification.NotificationGroupConfig;

public class NotificationConfig {
    /**
     * NotificationConfigTypeAdapter maps this field to the JSON key "allowedFCMEvents", not to the
     * field name.
     */
    public List<String> allowedFcmEvents;
    public boolean enableDailyTask;
    public boolean updateCurrentDailyTask;
    public boolean taskRequiresCharging;
    /**
     * Boxed, so that a missing or null value stays null instead of 0, as the adapter reads it with
     * LongAdapter.read.
     */
    public Long intervalInSeconds;
    /**
     * The annotation repeats the field name, so reflective Gson and the custom adapter use the
     * same key.
     */
    @SerializedName("channelInfoList")
    public List<NotificationChannelConfig> channelInfoList;
    @SerializedName("channelGroupList")
    public List<NotificationGroupConfig> channelGroupList;
    public int pnBatchTimeout;
    public int pnBatchMaxSize;
    public boolean connektBatchEnabled;
    public boolean dgBatchEnabled;
    public String connektUrl;
    public String connektApiKey;
    public int pnBatchMaxQueueSize;
    public int pnBatchMaxRetryCount;
    public int pnBatchTrimToSize;
    public PermissionConfig pnPermissionConfig;
    /**
     * A primitive long, read through NumberAdapter.readOrKeep rather than LongAdapter, unlike the
     * boxed intervals.
     */
    public long expiryWindowStartTaskRangeSeconds;
    public Long preferenceSyncInterval;
    public boolean scheduleExactAlarm;
    public boolean enableAwait;
    public boolean enableTickleDevEvent;
    public boolean isExactTimerAlarm;
}
