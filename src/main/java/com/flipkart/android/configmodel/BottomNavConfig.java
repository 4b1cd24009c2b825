/*
 * Holds the bottom navigation bar settings decoded from JSON: two colour strings, an ordering
 * string, a Badge for each string key in supportedNav, a locale and five on/off flags.
 * BottomNavConfigAdapter fills and writes these fields by hand, and it rejects a null
 * navigationOrderString, supportedNav or locale.
 */
package com.flipkart.android.configmodel;

import java.util.LinkedHashMap;

public class BottomNavConfig {
  @com.google.gson.annotations.SerializedName("backgroundColor")
  public String backgroundColor;
  @com.google.gson.annotations.SerializedName("tintColor")
  public String tintColor;
  @com.google.gson.annotations.SerializedName("navigationOrderString")
  public String navigationOrderString;
  @com.google.gson.annotations.SerializedName("supportedNav")
  public LinkedHashMap<String, Badge> supportedNav;
  @com.google.gson.annotations.SerializedName("locale")
  public String locale;
  @com.google.gson.annotations.SerializedName("enableBottomBarScroll")
  public boolean enableBottomBarScroll;
  @com.google.gson.annotations.SerializedName("enableToolTip")
  public boolean enableToolTip;
  @com.google.gson.annotations.SerializedName("enableVisibleTracking")
  public boolean enableVisibleTracking;
  @com.google.gson.annotations.SerializedName("enableBottomNavigationBar")
  public boolean enableBottomNavigationBar;
  @com.google.gson.annotations.SerializedName("enableLightIcons")
  public boolean enableLightIcons;
}
