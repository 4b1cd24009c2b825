/*
 * Names layout identifiers as int constants whose values ascend in name order.
 */
package app.hardware;

public final class LayoutIds {
  public static final int activity_touch_screen = 2114256896;

  public static final int ca_fragment_layout = 2114256897;

  public static final int camera_layout = 2114256898;

  /**
   * The sequence jumps from 2114256898 to 2114256903 here, then climbs by one through
   * vibration_test at 2114256913. The 14 fields thus span 18 values.
   */
  public static final int content_fk_auto = 2114256903;

  public static final int content_fk_camera = 2114256904;

  public static final int content_fk_proximity = 2114256905;

  public static final int content_fk_speaker = 2114256906;

  public static final int content_fk_touch = 2114256907;

  public static final int content_fk_volume = 2114256908;

  public static final int hardware_icon_layout_failed = 2114256909;

  public static final int hardware_icon_layout_pending = 2114256910;

  public static final int hardware_icon_layout_running = 2114256911;

  public static final int hardware_icon_layout_success = 2114256912;

  public static final int vibration_test = 2114256913;
}
