/*
 * Holds one int constant per drawable name. These are compile-time constants that Java inlines
 * into any class reading them, so a changed value here reaches such a class only after it is
 * recompiled.
 */
package app.hardware;

public final class DrawableIds {
  /**
   * Values rise by exactly one per field in name order, from 2114125824 here to 2114125852 at
   * retry_background. The 29 fields therefore fill a block with no gaps.
   */
  public static final int circle_background = 2114125824;

  public static final int circle_background_camera = 2114125825;

  public static final int circle_background_pending = 2114125826;

  public static final int circle_failed = 2114125827;

  public static final int circle_failed_tip = 2114125828;

  public static final int circle_running = 2114125829;

  public static final int circle_success = 2114125830;

  public static final int circle_success_tip = 2114125831;

  public static final int group = 2114125832;

  public static final int group_2 = 2114125833;

  public static final int group_4 = 2114125834;

  public static final int group_7 = 2114125835;

  public static final int group_8 = 2114125836;

  public static final int ic_battery_unknown_white_24dp = 2114125837;

  public static final int ic_bluetooth_blue_36dp = 2114125838;

  public static final int ic_bluetooth_white_24dp = 2114125839;

  public static final int ic_location_on_white_24dp = 2114125840;

  public static final int ic_mic_blue_36dp = 2114125841;

  public static final int ic_mic_white_24dp = 2114125842;

  public static final int ic_vibration_white_24dp = 2114125843;

  public static final int ic_vibration_white_36dp = 2114125844;

  public static final int ic_volume_down = 2114125845;

  public static final int ic_volume_up = 2114125846;

  public static final int ic_volume_up_blue_36dp = 2114125847;

  public static final int ic_volume_up_white_24dp = 2114125848;

  public static final int ic_wifi_white_24dp = 2114125849;

  public static final int path_819_copy = 2114125850;

  public static final int rect_background = 2114125851;

  public static final int retry_background = 2114125852;
}
