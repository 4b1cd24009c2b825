/*
 * Text-to-speech settings: two enable switches, a timeout held as a long, two tracking switches
 * and a prefetch address, each bound to its own JSON key by annotation.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

public class TtsConfig {

  @SerializedName("isFlipkartTtsEnabled")
  public boolean isFlipkartTtsEnabled;
  @SerializedName("isVellatroTtsEnabled")
  public boolean isVellatroTtsEnabled;
  @SerializedName("timeout")
  public long timeout;
  @SerializedName("enableRequestStartedTracking")
  public boolean enableRequestStartedTracking;
  @SerializedName("enableRequestFailedTracking")
  public boolean enableRequestFailedTracking;
  @SerializedName("prefetchUrl")
  public String prefetchUrl;

}
