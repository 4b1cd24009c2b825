/*
 * Holds a table of named int constants and nothing else: there are no methods and no instance
 * state. Most fields get their value in the declaration, which makes them compile-time constants.
 * Four are blank finals filled in by the static block at the end, so other classes read their
 * values from this class at run time. Nothing here changes any value once the class is
 * initialized.
 */
package com.flipkart.media;

/**
 * Declared final and without a constructor, so it cannot be subclassed but still gets Java's
 * implicit public no-argument constructor; an instance would carry no state, since every member is
 * static.
 */
public final class DrawableIds {
  /**
   * A blank final: with no initializer here, the static block below must assign it exactly once,
   * or the class fails to compile. Because its value is not a constant expression, other classes
   * read it from this class at run time instead of copying the number in, and it cannot appear as
   * a case label in a switch statement.
   */
  public static final int icon_play;

  /**
   * Same blank-final rule as icon_play: its single assignment is in the static block, and it
   * cannot be used where Java demands a constant expression, such as a switch case or an
   * annotation value.
   */
  public static final int icon_replay;

  /**
   * Blank final like the two above, and a separate field from icon_volume_off further down, with a
   * different number (2131231179 here against 2131231190 there).
   */
  public static final int ic_volume_off;

  public static final int ic_volume_on;

  /**
   * From here on each field has a constant initializer, making it a compile-time constant: Java
   * copies the number into every class that reads it, so editing a value here reaches those
   * classes only after they are recompiled too. This group goes up by one per field, from
   * 2131231042 to 2131231069 at exo_notification_stop.
   */
  public static final int exo_controls_fastforward = 2131231042;

  public static final int exo_controls_fullscreen_enter = 2131231043;

  public static final int exo_controls_fullscreen_exit = 2131231044;

  public static final int exo_controls_next = 2131231045;

  public static final int exo_controls_pause = 2131231046;

  public static final int exo_controls_play = 2131231047;

  public static final int exo_controls_previous = 2131231048;

  public static final int exo_controls_repeat_all = 2131231049;

  public static final int exo_controls_repeat_off = 2131231050;

  public static final int exo_controls_repeat_one = 2131231051;

  public static final int exo_controls_rewind = 2131231052;

  public static final int exo_controls_shuffle = 2131231053;

  public static final int exo_edit_mode_logo = 2131231054;

  public static final int exo_icon_fastforward = 2131231055;

  public static final int exo_icon_next = 2131231056;

  public static final int exo_icon_pause = 2131231057;

  public static final int exo_icon_play = 2131231058;

  public static final int exo_icon_previous = 2131231059;

  public static final int exo_icon_rewind = 2131231060;

  public static final int exo_icon_stop = 2131231061;

  public static final int exo_notification_fastforward = 2131231062;

  public static final int exo_notification_next = 2131231063;

  public static final int exo_notification_pause = 2131231064;

  public static final int exo_notification_play = 2131231065;

  public static final int exo_notification_previous = 2131231066;

  public static final int exo_notification_rewind = 2131231067;

  public static final int exo_notification_small_icon = 2131231068;

  public static final int exo_notification_stop = 2131231069;

  /**
   * icon_volume_off and icon_volume_on hold 2131231190 and 2131231191, eleven above ic_volume_off
   * and ic_volume_on, so a number compared against the wrong pair of names never matches.
   */
  public static final int icon_volume_off = 2131231190;

  public static final int icon_volume_on = 2131231191;

  /**
   * The abc_ fields form one unbroken run of eighty-four constants going up by one per field, from
   * 2131230729 here to 2131230812 at abc_vector_test, all below every other value in the class.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230729;

  public static final int abc_action_bar_item_background_material = 2131230730;

  public static final int abc_btn_borderless_material = 2131230731;

  public static final int abc_btn_check_material = 2131230732;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230733;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230734;

  public static final int abc_btn_colored_material = 2131230735;

  public static final int abc_btn_default_mtrl_shape = 2131230736;

  public static final int abc_btn_radio_material = 2131230737;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;

  public static final int abc_cab_background_internal_bg = 2131230742;

  public static final int abc_cab_background_top_material = 2131230743;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230744;

  public static final int abc_control_background_material = 2131230745;

  public static final int abc_dialog_material_background = 2131230746;

  public static final int abc_edit_text_material = 2131230747;

  public static final int abc_ic_ab_back_material = 2131230748;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;

  public static final int abc_ic_clear_material = 2131230750;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;

  public static final int abc_ic_go_search_api_material = 2131230752;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;

  public static final int abc_ic_menu_overflow_material = 2131230755;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;

  public static final int abc_ic_search_api_material = 2131230759;

  public static final int abc_ic_star_black_16dp = 2131230760;

  public static final int abc_ic_star_black_36dp = 2131230761;

  public static final int abc_ic_star_black_48dp = 2131230762;

  public static final int abc_ic_star_half_black_16dp = 2131230763;

  public static final int abc_ic_star_half_black_36dp = 2131230764;

  public static final int abc_ic_star_half_black_48dp = 2131230765;

  public static final int abc_ic_voice_search_api_material = 2131230766;

  public static final int abc_item_background_holo_dark = 2131230767;

  public static final int abc_item_background_holo_light = 2131230768;

  public static final int abc_list_divider_material = 2131230769;

  public static final int abc_list_divider_mtrl_alpha = 2131230770;

  public static final int abc_list_focused_holo = 2131230771;

  public static final int abc_list_longpressed_holo = 2131230772;

  public static final int abc_list_pressed_holo_dark = 2131230773;

  public static final int abc_list_pressed_holo_light = 2131230774;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230775;

  public static final int abc_list_selector_background_transition_holo_light = 2131230776;

  public static final int abc_list_selector_disabled_holo_dark = 2131230777;

  public static final int abc_list_selector_disabled_holo_light = 2131230778;

  public static final int abc_list_selector_holo_dark = 2131230779;

  public static final int abc_list_selector_holo_light = 2131230780;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;

  public static final int abc_popup_background_mtrl_mult = 2131230782;

  public static final int abc_ratingbar_indicator_material = 2131230783;

  public static final int abc_ratingbar_material = 2131230784;

  public static final int abc_ratingbar_small_material = 2131230785;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230790;

  public static final int abc_seekbar_thumb_material = 2131230791;

  public static final int abc_seekbar_tick_mark_material = 2131230792;

  public static final int abc_seekbar_track_material = 2131230793;

  public static final int abc_spinner_mtrl_am_alpha = 2131230794;

  public static final int abc_spinner_textfield_background_material = 2131230795;

  public static final int abc_switch_thumb_material = 2131230796;

  public static final int abc_switch_track_mtrl_alpha = 2131230797;

  public static final int abc_tab_indicator_material = 2131230798;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230799;

  public static final int abc_text_cursor_material = 2131230800;

  public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;

  public static final int abc_text_select_handle_left_mtrl_light = 2131230802;

  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;

  public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;

  public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;

  public static final int abc_text_select_handle_right_mtrl_light = 2131230806;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230807;

  public static final int abc_textfield_default_mtrl_alpha = 2131230808;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;

  public static final int abc_textfield_search_material = 2131230811;

  public static final int abc_vector_test = 2131230812;

  /**
   * Past the abc_ run, declaration order no longer follows the numbers: this pair holds 2131231093
   * and 2131231094, below the volume constants declared above it, so a field's position gives no
   * hint of where its value falls.
   */
  public static final int fullscreen_exit_icon = 2131231093;

  public static final int fullscreen_icon = 2131231094;

  /**
   * The nine notification_ fields from here through notification_template_icon_low_bg run
   * consecutively from 2131231254 to 2131231262; notification_action_background,
   * notification_tile_bg and notify_panel_notification_icon_bg, declared further down, hold
   * 2131231253, 2131231263 and 2131231265, just outside that run.
   */
  public static final int notification_bg = 2131231254;

  public static final int notification_bg_low = 2131231255;

  public static final int notification_bg_low_normal = 2131231256;

  public static final int notification_bg_low_pressed = 2131231257;

  public static final int notification_bg_normal = 2131231258;

  public static final int notification_bg_normal_pressed = 2131231259;

  public static final int notification_icon_background = 2131231260;

  public static final int notification_template_icon_bg = 2131231261;

  public static final int notification_template_icon_low_bg = 2131231262;

  public static final int tooltip_frame_dark = 2131231490;

  public static final int tooltip_frame_light = 2131231491;

  public static final int notify_panel_notification_icon_bg = 2131231265;

  public static final int notification_tile_bg = 2131231263;

  public static final int notification_action_background = 2131231253;

  public static final int gradient_background = 2131231105;

  public static final int circle = 2131230951;

  public static final int rounded_2dp = 2131231360;

  static {
    // Runs once, when the class is first initialized, and gives each of the four blank finals its
    // only assignment. The order of these lines does not matter, since none reads another, but
    // dropping one of them or adding a second assignment to any field makes compilation fail.
    ic_volume_off = 2131231179;
    ic_volume_on = 2131231180;
    icon_play = 2131231187;
    icon_replay = 2131231188;
  }
}
