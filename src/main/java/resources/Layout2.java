/*
 * Names integer layout id values in one block, mostly as compile-time constants that javac inlines
 * into callers. Four blank finals are assigned in the static initializer instead, so they are read
 * from this class at run time and cannot serve as switch case labels.
 */
package resources;

/**
 * Final class with only static fields; it acts purely as a holder of named numbers.
 */
public final class Layout2 {
    /**
     * Values rise down the list as the names sort, e.g. abc_action_bar_title_item 2131623937
     * through abc_tooltip 2131623964 are consecutive.
     */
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
    /**
     * Blank final set to 2131623974 in the static block; it has a different name and value from
     * crop_image_activity below.
     */
    public static final int activity_crop_image;
    public static final int activity_crop_rotate;
    public static final int crop_image_activity = 2131624061;
    /**
     * Same name as a field in Id, but a different number (2131624062 here versus 2131427706
     * there); the two are not interchangeable.
     */
    public static final int crop_image_view = 2131624062;
    public static final int fragment_crop_rotate;
    public static final int image_picker = 2131624209;
    public static final int image_picker_item = 2131624210;
    public static final int notification_action = 2131624331;
    public static final int notification_action_tombstone = 2131624332;
    public static final int notification_template_custom_big = 2131624341;
    public static final int notification_template_icon_group = 2131624342;
    public static final int notification_template_part_chronometer = 2131624346;
    public static final int notification_template_part_time = 2131624347;
    public static final int select_dialog_item_material = 2131624515;
    public static final int select_dialog_multichoice_material = 2131624516;
    public static final int select_dialog_singlechoice_material = 2131624517;
    public static final int support_simple_spinner_dropdown_item = 2131624541;
    /**
     * Blank final set to 2131624549 in the static block, the largest value in this class.
     */
    public static final int thumbnail_image_view;

    static {
        // Each of the four blank finals must be assigned exactly once here or the class fails to
        // compile.
        activity_crop_image = 2131623974;
        activity_crop_rotate = 2131623975;
        // fragment_crop_rotate gets 2131624159, which falls between crop_image_view 2131624062 and
        // image_picker 2131624209.
        fragment_crop_rotate = 2131624159;
        thumbnail_image_view = 2131624549;
    }
}
