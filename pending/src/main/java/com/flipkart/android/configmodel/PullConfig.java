package com.flipkart.android.configmodel;

public class PullConfig {

  /**
   * Boxed types keep "absent" distinct from zero or false. The getters below map null to a
   * default.
   */
  @Wf.c_2("intervalInSeconds")
  public Long intervalInSeconds;
  @Wf.c_2("flexInSeconds")
  public Long flexInSeconds;
  @Wf.c_2("blackOutStartTimeInSec")
  public Long blackOutStartTimeInSec;
  @Wf.c_2("blackOutEndTimeInSec")
  public Long blackOutEndTimeInSec;
  @Wf.c_2("requiresCharging")
  public Boolean requiresCharging;
  @Wf.c_2("pullOneOffStartTime")
  public Long pullOneOffStartTime;
  @Wf.c_2("pullOneOffEndTime")
  public Long pullOneOffEndTime;
  @Wf.c_2("maxFrequency")
  public Integer maxFrequency;
  @Wf.c_2("enableIntelligentPullForPing")
  public Boolean enableIntelligentPullForPing;
  @Wf.c_2("requireChargingIntelligentPullForPing")
  public Boolean requireChargingIntelligentPullForPing;

  /**
   * These have no name annotation, but PullConfigAdapter still reads and writes them under these
   * names.
   */
  public boolean enablePullNotification;
  public boolean enableAwait;

  // The getters below fall back to fixed defaults when a value is absent.

  public boolean enableIntelligentPullForPing() {
    return enableIntelligentPullForPing != null && enableIntelligentPullForPing;
  }

  public long getBlackoutEndTimeInSec() {
    // The default of 28800 s is 8 hours.
    return blackOutEndTimeInSec != null ? blackOutEndTimeInSec : 28800L;
  }

  public long getBlackoutStartTimeInSec() {
    // The default of 72000 s is 20 hours, which is later than the 8-hour end default.
    return blackOutStartTimeInSec != null ? blackOutStartTimeInSec : 72000L;
  }

  public long getFlex() {
    // The default of 600 s is 10 minutes.
    return flexInSeconds == null ? 600L : flexInSeconds;
  }

  public long getInterval() {
    // The default of 86400 s is 24 hours.
    return intervalInSeconds == null ? 86400L : intervalInSeconds;
  }

  public int getMaxFrequency() {
    return maxFrequency != null ? maxFrequency : 3;
  }

  public long getPullOneOffEndTime() {
    return pullOneOffEndTime != null ? pullOneOffEndTime : 10800L;
  }

  public long getPullOneOffStartTime() {
    return pullOneOffStartTime != null ? pullOneOffStartTime : 7200L;
  }

  public boolean requireChargingIntelligentPullForPing() {
    return requireChargingIntelligentPullForPing != null && requireChargingIntelligentPullForPing;
  }

  public boolean requiresCharging() {
    return requiresCharging != null && requiresCharging;
  }

}
