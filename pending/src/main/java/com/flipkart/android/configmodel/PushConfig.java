/*
 * Holds push-notification scheduling, batching and channel settings as public mutable fields with
 * no behaviour. PushConfigAdapter reads and writes it with explicit keys, and every field starts
 * at its Java default.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import notificationchannel.ChannelGroupInfo;
import notificationchannel.ChannelInfo;

public class PushConfig {
  /**
   * Bound to the JSON key allowedFCMEvents by PushConfigAdapter, not to this field name.
   */
  public List<String> allowedFcmEvents;
  public boolean enableDailyTask;
  public boolean updateCurrentDailyTask;
  public boolean taskRequiresCharging;
  /**
   * Boxed, so it stays null when the key is absent, unlike the primitive long field, which
   * defaults to 0.
   */
  public Long intervalInSeconds;

  @SerializedName("channelInfoList")
  public List<ChannelInfo> channelInfoList;

  @SerializedName("channelGroupList")
  public List<ChannelGroupInfo> channelGroupList;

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
  public long expiryWindowStartTaskRangeSeconds;
  public Long preferenceSyncInterval;
  public boolean scheduleExactAlarm;
  public boolean enableAwait;
  public boolean enableTickleDevEvent;
  public boolean isExactTimerAlarm;
  public boolean isABv2PNEventMapEnabled;
}
