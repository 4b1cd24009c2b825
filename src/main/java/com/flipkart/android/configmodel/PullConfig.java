/*
 * Holds pull scheduling settings decoded from JSON. Boxed fields stay null when a key is absent.
 * The getters turn each null number into a fixed default and each null Boolean into false, so
 * callers do not unbox null themselves. enablePullNotification and enableAwait are primitive and
 * are read straight from their fields.
 */
package com.flipkart.android.configmodel;

public class PullConfig {

  @com.google.gson.annotations.SerializedName("intervalInSeconds")
  public Long intervalInSeconds;
  @com.google.gson.annotations.SerializedName("flexInSeconds")
  public Long flexInSeconds;
  @com.google.gson.annotations.SerializedName("blackOutStartTimeInSec")
  public Long blackOutStartTimeInSec;
  @com.google.gson.annotations.SerializedName("blackOutEndTimeInSec")
  public Long blackOutEndTimeInSec;
  @com.google.gson.annotations.SerializedName("requiresCharging")
  public Boolean requiresCharging;
  @com.google.gson.annotations.SerializedName("pullOneOffStartTime")
  public Long pullOneOffStartTime;
  @com.google.gson.annotations.SerializedName("pullOneOffEndTime")
  public Long pullOneOffEndTime;
  @com.google.gson.annotations.SerializedName("maxFrequency")
  public Integer maxFrequency;
  @com.google.gson.annotations.SerializedName("enableIntelligentPullForPing")
  public Boolean enableIntelligentPullForPing;
  @com.google.gson.annotations.SerializedName("requireChargingIntelligentPullForPing")
  public Boolean requireChargingIntelligentPullForPing;

  /**
   * These have no SerializedName, but PullConfigAdapter still reads and writes them under their
   * field names.
   */
  public boolean enablePullNotification;
  public boolean enableAwait;

  // The getters below fall back to fixed defaults when a value is absent.

  public boolean enableIntelligentPullForPing() {
    // To callers, an absent value and an explicit false look the same.
    return enableIntelligentPullForPing != null && enableIntelligentPullForPing;
  }

  public long getBlackoutEndTimeInSec() {
    // The default end of 28800 is below the default start of 72000, so when both are absent the
    // start value is larger than the end value.
    return blackOutEndTimeInSec != null ? blackOutEndTimeInSec : 28800L;
  }

  public long getBlackoutStartTimeInSec() {
    return blackOutStartTimeInSec != null ? blackOutStartTimeInSec : 72000L;
  }

  public long getFlex() {
    return flexInSeconds == null ? 600L : flexInSeconds;
  }

  public long getInterval() {
    // For example, a null intervalInSeconds gives 86400, while a stored 3600 unboxes to 3600.
    return intervalInSeconds == null ? 86400L : intervalInSeconds;
  }

  public int getMaxFrequency() {
    // Falls back to 3 when maxFrequency is null.
    return maxFrequency != null ? maxFrequency : 3;
  }

  public long getPullOneOffEndTime() {
    return pullOneOffEndTime != null ? pullOneOffEndTime : 10800L;
  }

  public long getPullOneOffStartTime() {
    // The one-off window defaults to a start of 7200 and an end of 10800, and each bound falls
    // back on its own.
    return pullOneOffStartTime != null ? pullOneOffStartTime : 7200L;
  }

  public boolean requireChargingIntelligentPullForPing() {
    return requireChargingIntelligentPullForPing != null && requireChargingIntelligentPullForPing;
  }

  public boolean requiresCharging() {
    return requiresCharging != null && requiresCharging;
  }

}
