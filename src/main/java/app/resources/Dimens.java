/*
 * Table of public static int identifiers, one per named dimension, read by other code as plain
 * constants; the class has no methods.
 */
package app.resources;

public final class Dimens {
    /**
     * Declared blank and assigned in the static block rather than inline, so unlike the other
     * fields it is not a compile-time constant. Callers read it at run time instead of having the
     * value copied into their own class files, and it cannot be used as a switch case label.
     */
    public static final int default_gap;
    public static final int compat_button_inset_horizontal_material = 2131165341;
    public static final int compat_button_inset_vertical_material = 2131165342;
    public static final int compat_button_padding_horizontal_material = 2131165343;
    public static final int compat_button_padding_vertical_material = 2131165344;
    public static final int compat_control_corner_material = 2131165345;
    public static final int compat_notification_large_icon_max_height = 2131165346;
    public static final int compat_notification_large_icon_max_width = 2131165347;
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

    static {
        default_gap = 2131165362;
    }
}
