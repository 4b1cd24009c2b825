/*
 * Plain holder for app-upgrade settings; AppUpgradeConfigTypeAdapter fills and writes its public
 * fields under JSON keys that match the field names.
 */
package com.flipkart.android.configmodel;

import java.util.Map;

public class AppUpgradeConfig {

  public int latestAppVersion;
  public String appUpgradeTitle;
  public String appUpgradeMessageHtml;
  public Map<String, String> appIcon;
  public boolean showAppUpgradePrompt;
  public boolean showAppUpgradeNotification;
  public int minAppLaunchCounts;
  public int maxPromptCount;
  public String appUpgradeNotificationHtml;

}
