package com.flipkart.android.configmodel;

import java.util.LinkedHashMap;

/**
 * BottomNavConfigAdapter rejects a null navigationOrderString, supportedNav or locale on both read
 * and write. The other Strings may be null.
 */
public class BottomNavConfig {
  @Wf.c_2("backgroundColor")
  public String backgroundColor;
  @Wf.c_2("tintColor")
  public String tintColor;
  @Wf.c_2("navigationOrderString")
  public String navigationOrderString;
  @Wf.c_2("supportedNav")
  public LinkedHashMap<String, Badge> supportedNav;
  @Wf.c_2("locale")
  public String locale;
  @Wf.c_2("enableBottomBarScroll")
  public boolean enableBottomBarScroll;
  @Wf.c_2("enableToolTip")
  public boolean enableToolTip;
  @Wf.c_2("enableVisibleTracking")
  public boolean enableVisibleTracking;
  @Wf.c_2("enableBottomNavigationBar")
  public boolean enableBottomNavigationBar;
  @Wf.c_2("enableLightIcons")
  public boolean enableLightIcons;
}
