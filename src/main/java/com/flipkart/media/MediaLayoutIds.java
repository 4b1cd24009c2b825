/*
 * Maps layout names to fixed int identifiers through public static final fields on a holder class
 * that has no methods and no instance state. Most fields are set to a literal where they are
 * declared, which makes them compile-time constants that javac copies into every class that reads
 * them. Four fields (ad_overlay_layout, gif_info, live_video_info, video_info) are blank finals
 * set in the static block. Callers therefore read those four from this class at run time, and that
 * read first runs the block.
 */
package com.flipkart.media;

/**
 * The class is final, so it cannot be subclassed. It still has the implicit public constructor,
 * but an instance holds nothing, so the fields are read through the class name.
 */
public final class MediaLayoutIds {
    public static final int abc_action_bar_title_item = 2131623937;
    public static final int abc_action_bar_up_container = 2131623938;
    public static final int abc_action_menu_item_layout = 2131623939;
    public static final int abc_action_menu_layout = 2131623940;
    public static final int abc_action_mode_bar = 2131623941;
    public static final int abc_action_mode_close_item_material = 2131623942;
    public static final int abc_activity_chooser_view = 2131623943;
    public static final int abc_activity_chooser_view_list_item = 2131623944;
    public static final int abc_alert_dialog_button_bar_material = 2131623945;
    public static final int abc_alert_dialog_material = 2131623946;
    public static final int abc_alert_dialog_title_material = 2131623947;
    public static final int abc_cascading_menu_item_layout = 2131623948;
    public static final int abc_dialog_title_material = 2131623949;
    /**
     * Where a field is declared in the source has no effect on its value. Moving this or any other
     * declaration changes no identifier.
     */
    public static final int select_dialog_multichoice_material = 2131624516;
    public static final int abc_expanded_menu_layout = 2131623950;
    public static final int abc_list_menu_item_checkbox = 2131623951;
    public static final int abc_list_menu_item_icon = 2131623952;
    public static final int abc_list_menu_item_layout = 2131623953;
    public static final int abc_list_menu_item_radio = 2131623954;
    public static final int abc_popup_menu_header_item_layout = 2131623955;
    public static final int abc_popup_menu_item_layout = 2131623956;
    public static final int abc_screen_content_include = 2131623957;
    public static final int abc_screen_simple = 2131623958;
    public static final int abc_screen_simple_overlay_action_mode = 2131623959;
    public static final int abc_screen_toolbar = 2131623960;
    public static final int abc_search_dropdown_item_icons_2line = 2131623961;
    public static final int abc_search_view = 2131623962;
    public static final int abc_select_dialog_material = 2131623963;
    public static final int abc_tooltip = 2131623964;
    public static final int notification_template_custom_big = 2131624341;
    public static final int notification_template_icon_group = 2131624342;
    public static final int notification_template_part_chronometer = 2131624346;
    public static final int notification_template_part_time = 2131624347;
    public static final int select_dialog_item_material = 2131624515;
    public static final int select_dialog_singlechoice_material = 2131624517;
    public static final int support_simple_spinner_dropdown_item = 2131624541;
    public static final int ad_layout = 2131623981;
    /**
     * This blank final has no initializer here. It must be assigned exactly once in the static
     * block below, or the class does not compile.
     */
    public static final int ad_overlay_layout;
    public static final int custom_dialog = 2131624067;
    public static final int dotloader = 2131624111;
    public static final int exo_list_divider = 2131624119;
    public static final int exo_playback_control_view = 2131624120;
    public static final int exo_player_control_view = 2131624121;
    public static final int exo_player_view = 2131624122;
    public static final int exo_simple_player_view = 2131624123;
    public static final int exo_track_selection_dialog = 2131624124;
    public static final int notification_action = 2131624331;
    public static final int notification_action_tombstone = 2131624332;
    public static final int notification_media_action = 2131624335;
    public static final int notification_media_cancel_action = 2131624336;
    public static final int notification_template_big_media = 2131624337;
    public static final int notification_template_big_media_custom = 2131624338;
    public static final int notification_template_big_media_narrow = 2131624339;
    public static final int notification_template_big_media_narrow_custom = 2131624340;
    public static final int notification_template_lines_media = 2131624343;
    public static final int notification_template_media = 2131624344;
    public static final int notification_template_media_custom = 2131624345;
    /**
     * Because gif_info is not a constant expression, a switch label such as case
     * MediaLayoutIds.gif_info does not compile. case MediaLayoutIds.gif_layout does compile, since
     * gif_layout is initialized with a literal.
     */
    public static final int gif_info;
    public static final int gif_layout = 2131624190;
    public static final int live_video_info;
    public static final int video_info;
    public static final int video_layout = 2131624576;

    // Assigned at class initialization so these values are not inlined as compile-time constants.
    static {
        // A class compiled against gif_layout = 2131624190 keeps that literal in its own bytecode,
        // so changing gif_layout here has no effect until that class is recompiled. A changed
        // gif_info value at the next line is picked up the next time this class loads, with no
        // reader recompiled.
        ad_overlay_layout = 2131623982;
        gif_info = 2131624189;
        live_video_info = 2131624247;
        video_info = 2131624575;
    }
}
