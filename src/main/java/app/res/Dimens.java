/*
 * Holds named int identifiers as public static final fields, with no methods and no instance
 * state. Every field except design_bottom_sheet_peek_height_min is a constant variable, so Java
 * copies its value into any class that reads it when that class is compiled. A changed value here
 * reaches such readers only after they are recompiled. Names are listed in character-code order,
 * and their values rise strictly along that order, in runs of consecutive numbers separated by
 * gaps. The one blank final is set in the static initializer at the end.
 */
package app.res;

/**
 * The annotation silences every warning for the whole class body. final blocks subclassing, and
 * since no constructor is declared, Java supplies a public no-argument one whose instances carry
 * no data.
 */
@SuppressWarnings("all")
public final class Dimens {
    /**
     * The abc_ run has no gaps. abc_action_bar_content_inset_material is 2131165185, each
     * following name adds 1, and abc_text_size_title_material_toolbar ends the run at 2131165259,
     * which is 74 higher, so the run covers 75 names.
     */
    public static final int abc_action_bar_content_inset_material = 2131165185;
    public static final int abc_action_bar_content_inset_with_nav = 2131165186;
    public static final int abc_action_bar_default_height_material = 2131165187;
    public static final int abc_action_bar_default_padding_end_material = 2131165188;
    public static final int abc_action_bar_default_padding_start_material = 2131165189;
    public static final int abc_action_bar_elevation_material = 2131165190;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165191;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165192;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165193;
    public static final int abc_action_bar_stacked_max_height = 2131165194;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165195;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165196;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165197;
    public static final int abc_action_button_min_height_material = 2131165198;
    public static final int abc_action_button_min_width_material = 2131165199;
    public static final int abc_action_button_min_width_overflow_material = 2131165200;
    public static final int abc_alert_dialog_button_bar_height = 2131165201;
    public static final int abc_alert_dialog_button_dimen = 2131165202;
    public static final int abc_button_inset_horizontal_material = 2131165203;
    public static final int abc_button_inset_vertical_material = 2131165204;
    public static final int abc_button_padding_horizontal_material = 2131165205;
    public static final int abc_button_padding_vertical_material = 2131165206;
    /**
     * Worked check of that run: abc_cascading_menus_min_smallest_width is 2131165207, which is 22
     * past the first abc_ value, because it is the 23rd abc_ name in order.
     */
    public static final int abc_cascading_menus_min_smallest_width = 2131165207;
    public static final int abc_config_prefDialogWidth = 2131165208;
    public static final int abc_control_corner_material = 2131165209;
    public static final int abc_control_inset_material = 2131165210;
    public static final int abc_control_padding_material = 2131165211;
    public static final int abc_dialog_corner_radius_material = 2131165212;
    public static final int abc_dialog_fixed_height_major = 2131165213;
    public static final int abc_dialog_fixed_height_minor = 2131165214;
    public static final int abc_dialog_fixed_width_major = 2131165215;
    public static final int abc_dialog_fixed_width_minor = 2131165216;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165217;
    public static final int abc_dialog_list_padding_top_no_title = 2131165218;
    public static final int abc_dialog_min_width_major = 2131165219;
    public static final int abc_dialog_min_width_minor = 2131165220;
    public static final int abc_dialog_padding_material = 2131165221;
    public static final int abc_dialog_padding_top_material = 2131165222;
    public static final int abc_dialog_title_divider_material = 2131165223;
    public static final int abc_disabled_alpha_material_dark = 2131165224;
    public static final int abc_disabled_alpha_material_light = 2131165225;
    public static final int abc_dropdownitem_icon_width = 2131165226;
    public static final int abc_dropdownitem_text_padding_left = 2131165227;
    public static final int abc_dropdownitem_text_padding_right = 2131165228;
    public static final int abc_edit_text_inset_bottom_material = 2131165229;
    public static final int abc_edit_text_inset_horizontal_material = 2131165230;
    public static final int abc_edit_text_inset_top_material = 2131165231;
    public static final int abc_floating_window_z = 2131165232;
    public static final int abc_list_item_padding_horizontal_material = 2131165233;
    public static final int abc_panel_menu_list_width = 2131165234;
    public static final int abc_progress_bar_height_material = 2131165235;
    public static final int abc_search_view_preferred_height = 2131165236;
    public static final int abc_search_view_preferred_width = 2131165237;
    public static final int abc_seekbar_track_background_height_material = 2131165238;
    public static final int abc_seekbar_track_progress_height_material = 2131165239;
    public static final int abc_select_dialog_padding_start_material = 2131165240;
    public static final int abc_switch_padding = 2131165241;
    public static final int abc_text_size_body_1_material = 2131165242;
    public static final int abc_text_size_body_2_material = 2131165243;
    public static final int abc_text_size_button_material = 2131165244;
    public static final int abc_text_size_caption_material = 2131165245;
    public static final int abc_text_size_display_1_material = 2131165246;
    public static final int abc_text_size_display_2_material = 2131165247;
    public static final int abc_text_size_display_3_material = 2131165248;
    public static final int abc_text_size_display_4_material = 2131165249;
    public static final int abc_text_size_headline_material = 2131165250;
    public static final int abc_text_size_large_material = 2131165251;
    public static final int abc_text_size_medium_material = 2131165252;
    public static final int abc_text_size_menu_header_material = 2131165253;
    public static final int abc_text_size_menu_material = 2131165254;
    public static final int abc_text_size_small_material = 2131165255;
    public static final int abc_text_size_subhead_material = 2131165256;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165257;
    public static final int abc_text_size_title_material = 2131165258;
    public static final int abc_text_size_title_material_toolbar = 2131165259;
    /**
     * The compat_ run starts after a gap at 2131165341 and again steps by 1, through
     * compat_notification_large_icon_max_width at 2131165347, covering seven names.
     */
    public static final int compat_button_inset_horizontal_material = 2131165341;
    public static final int compat_button_inset_vertical_material = 2131165342;
    public static final int compat_button_padding_horizontal_material = 2131165343;
    public static final int compat_button_padding_vertical_material = 2131165344;
    public static final int compat_control_corner_material = 2131165345;
    public static final int compat_notification_large_icon_max_height = 2131165346;
    public static final int compat_notification_large_icon_max_width = 2131165347;
    /**
     * Declared final with no initializer, so Java demands exactly one assignment, which is made in
     * the static block below. That makes it not a constant variable: it cannot serve as a switch
     * case label or annotation argument, its value is read from this class at run time, and the
     * first such read initializes Dimens.
     */
    public static final int design_bottom_sheet_peek_height_min;
    /**
     * The two disabled_alpha_ names take 2131165529 and 2131165530, with dark before light because
     * d sorts before l. highlight_ below follows the same rule, putting colored before dark before
     * light.
     */
    public static final int disabled_alpha_material_dark = 2131165529;
    public static final int disabled_alpha_material_light = 2131165530;
    /**
     * highlight_ and hint_ form one run from 2131165614 to 2131165620, seven names with no gap.
     * hint_ starts at 2131165617, right after highlight_alpha_material_light at 2131165616.
     */
    public static final int highlight_alpha_material_colored = 2131165614;
    public static final int highlight_alpha_material_dark = 2131165615;
    public static final int highlight_alpha_material_light = 2131165616;
    public static final int hint_alpha_material_dark = 2131165617;
    public static final int hint_alpha_material_light = 2131165618;
    public static final int hint_pressed_alpha_material_dark = 2131165619;
    public static final int hint_pressed_alpha_material_light = 2131165620;
    /**
     * The notification_ run spans 2131165806 to 2131165820 with no gap; the difference of 14, plus
     * one, gives its 15 names.
     */
    public static final int notification_action_icon_size = 2131165806;
    public static final int notification_action_text_size = 2131165807;
    public static final int notification_big_circle_margin = 2131165808;
    public static final int notification_content_margin_start = 2131165809;
    public static final int notification_large_icon_height = 2131165810;
    public static final int notification_large_icon_width = 2131165811;
    public static final int notification_main_column_padding_top = 2131165812;
    public static final int notification_media_narrow_margin = 2131165813;
    public static final int notification_right_icon_size = 2131165814;
    public static final int notification_right_side_padding_top = 2131165815;
    public static final int notification_small_icon_background_padding = 2131165816;
    public static final int notification_small_icon_size_as_large = 2131165817;
    public static final int notification_subtext_size = 2131165818;
    public static final int notification_top_pad = 2131165819;
    public static final int notification_top_pad_large_text = 2131165820;
    /**
     * The tooltip_ values have holes. 2131166026, 2131166027 and 2131166028 are consecutive, then
     * the sequence jumps to 2131166032, and later from 2131166033 to 2131166036, so neighbouring
     * names here need not differ by 1.
     */
    public static final int tooltip_corner_radius = 2131166026;
    public static final int tooltip_horizontal_padding = 2131166027;
    public static final int tooltip_margin = 2131166028;
    public static final int tooltip_precise_anchor_extra_offset = 2131166032;
    public static final int tooltip_precise_anchor_threshold = 2131166033;
    public static final int tooltip_vertical_padding = 2131166036;
    public static final int tooltip_y_offset_non_touch = 2131166037;
    public static final int tooltip_y_offset_touch = 2131166038;

    static {
        // Runs once, when Dimens is initialized, and gives design_bottom_sheet_peek_height_min its
        // only value, 2131165383. That value lies between compat_notification_large_icon_max_width
        // at 2131165347 and disabled_alpha_material_dark at 2131165529, matching the field's place
        // by name. Dropping this assignment leaves the blank final unassigned, and the class no
        // longer compiles.
        design_bottom_sheet_peek_height_min = 2131165383;
    }
}
