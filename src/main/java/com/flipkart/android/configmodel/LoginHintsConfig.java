/*
 * Login-screen switches and mobile-number length limits, each field bound to a JSON key of the
 * same name.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

public class LoginHintsConfig {

  @SerializedName("enableSmartLock")
  public boolean enableSmartLock;
  @SerializedName("enableLoginHints")
  public boolean enableLoginHints;
  @SerializedName("enableGoogleSMSAutoRead")
  public boolean enableGoogleSMSAutoRead;
  /**
   * The four length limits are stored as given, and an absent key leaves 0. Nothing in this class
   * checks that a minimum stays at or below its maximum.
   */
  @SerializedName("indiaMobileNumberMaxLength")
  public int indiaMobileNumberMaxLength;
  @SerializedName("indiaMobileNumberMinLength")
  public int indiaMobileNumberMinLength;
  @SerializedName("nonIndiaMobileNumberMinLength")
  public int nonIndiaMobileNumberMinLength;
  @SerializedName("nonIndiaMobileNumberMaxLength")
  public int nonIndiaMobileNumberMaxLength;
  @SerializedName("showPasswordUpfront")
  public boolean showPasswordUpfront;
  @SerializedName("disableAutoOtpSubmit")
  public boolean disableAutoOtpSubmit;

}
