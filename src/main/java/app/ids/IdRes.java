/*
 * Gathers integer identifiers as named public static final int fields, so other code can refer to
 * each one by name instead of by its number. Most fields get their value where they are declared.
 * Ten are declared blank and filled in by the static initializer at the bottom, which runs once
 * when the class is first initialized, before any of them can be read. Values rise strictly with
 * the ASCII order of the names, so no two fields in the class share a value. The class keeps no
 * other state and has no methods.
 */
package app.ids;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java gives it a
 * public no-argument one, though every member is static and no instance is needed.
 */
public final class IdRes {
    /**
     * Capitalised names come first because ASCII orders uppercase letters before lowercase ones.
     * Copy names exactly: Java field names are case-sensitive, so cropImageView-style and
     * crop_image_view-style spellings are different fields.
     */
    public static final int CropOverlayView = 2131427330;
    public static final int CropProgressBar = 2131427331;
    public static final int ImageView_image = 2131427333;
    public static final int action_bar = 2131427384;
    public static final int action_bar_activity_content = 2131427385;
    public static final int action_bar_container = 2131427387;
    public static final int action_bar_root = 2131427388;
    public static final int action_bar_spinner = 2131427389;
    public static final int action_bar_subtitle = 2131427390;
    public static final int action_bar_title = 2131427391;
    public static final int action_container = 2131427395;
    public static final int action_context_bar = 2131427396;
    /**
     * This is a blank final: it must be assigned exactly once in the static initializer below, or
     * the class fails to compile. The same holds for the other nine blank fields.
     */
    public static final int action_crop;
    public static final int action_delete;
    /**
     * This sits between action_delete and action_image in value as well as in name, so the blank
     * fields keep the same ascending order once assigned. action_crop and action_delete take the
     * two values just below this one.
     */
    public static final int action_divider = 2131427399;
    public static final int action_image = 2131427401;
    public static final int action_menu_divider = 2131427402;
    public static final int action_menu_presenter = 2131427403;
    public static final int action_mode_bar = 2131427404;
    public static final int action_mode_bar_stub = 2131427405;
    public static final int action_mode_close_button = 2131427406;
    /**
     * The three rotate fields receive consecutive values in the static initializer, all above
     * action_mode_close_button and below action_text.
     */
    public static final int action_rotate;
    public static final int action_rotate_anti_clockwise;
    public static final int action_rotate_clockwise;
    public static final int action_text = 2131427411;
    public static final int actions = 2131427413;
    public static final int activity_chooser_view_content = 2131427414;
    public static final int add = 2131427417;
    public static final int add_images = 2131427419;
    public static final int add_images_container = 2131427420;
    public static final int alertTitle = 2131427426;
    public static final int async = 2131427463;
    public static final int blocking = 2131427485;
    public static final int bottom = 2131427490;
    public static final int buttonPanel = 2131427543;
    public static final int center = 2131427612;
    public static final int centerCrop = 2131427613;
    public static final int centerInside = 2131427615;
    public static final int checkbox = 2131427622;
    public static final int checkbox_image_view = 2131427624;
    public static final int chronometer = 2131427637;
    public static final int container;
    public static final int content = 2131427675;
    public static final int contentPanel = 2131427678;
    public static final int continue_button;
    public static final int continue_container = 2131427686;
    /**
     * cropImageView and crop_image_view are separate fields with different values. LayoutRes also
     * has a crop_image_view with yet another value, so qualify that name by class.
     */
    public static final int cropImageView = 2131427699;
    public static final int crop_image_menu_crop = 2131427700;
    public static final int crop_image_menu_flip = 2131427701;
    public static final int crop_image_menu_flip_horizontally = 2131427702;
    public static final int crop_image_menu_flip_vertically = 2131427703;
    public static final int crop_image_menu_rotate_left = 2131427704;
    public static final int crop_image_menu_rotate_right = 2131427705;
    public static final int crop_image_view;
    public static final int custom = 2131427709;
    public static final int customPanel = 2131427710;
    public static final int decor_content_parent = 2131427723;
    public static final int default_activity_button = 2131427724;
    public static final int done_button;
    public static final int done_container = 2131427768;
    public static final int edit_query = 2131427776;
    public static final int end = 2131427793;
    public static final int expand_activities_button = 2131427837;
    public static final int expanded_menu = 2131427846;
    public static final int fitCenter = 2131427903;
    public static final int forever = 2131427929;
    public static final int grid_image_view = 2131427974;
    public static final int group_divider = 2131427976;
    public static final int home = 2131428001;
    public static final int icon = 2131428041;
    public static final int icon_group = 2131428044;
    public static final int image = 2131428049;
    /**
     * LayoutRes has a field of the same name with a different value, so a bare image_picker is
     * ambiguous and fails to compile if both classes are statically imported on demand.
     */
    public static final int image_picker = 2131428063;
    public static final int info = 2131428101;
    public static final int italic = 2131428110;
    public static final int item_touch_helper_previous_elevation = 2131428121;
    public static final int label_text_view = 2131428152;
    public static final int left = 2131428164;
    public static final int line1 = 2131428171;
    public static final int line3 = 2131428172;
    public static final int listMode = 2131428179;
    public static final int list_item = 2131428180;
    public static final int main_content = 2131428210;
    public static final int message = 2131428234;
    public static final int multiply = 2131428258;
    public static final int none = 2131428282;
    public static final int normal = 2131428283;
    public static final int notification_background = 2131428286;
    public static final int notification_main_column = 2131428288;
    public static final int notification_main_column_container = 2131428289;
    public static final int off = 2131428299;
    public static final int on = 2131428327;
    public static final int onTouch = 2131428328;
    public static final int oval = 2131428344;
    public static final int parentPanel = 2131428354;
    public static final int progress_bar = 2131428528;
    public static final int progress_circular = 2131428534;
    public static final int progress_horizontal = 2131428535;
    public static final int radio = 2131428555;
    public static final int rectangle = 2131428582;
    public static final int right = 2131428630;
    public static final int right_icon = 2131428634;
    public static final int right_side = 2131428636;
    public static final int screen = 2131428680;
    public static final int scrollIndicatorDown = 2131428682;
    public static final int scrollIndicatorUp = 2131428683;
    public static final int scrollView = 2131428684;
    public static final int search_badge = 2131428690;
    public static final int search_bar = 2131428691;
    public static final int search_button = 2131428692;
    public static final int search_close_btn = 2131428694;
    public static final int search_edit_frame = 2131428697;
    public static final int search_go_btn = 2131428699;
    public static final int search_mag_icon = 2131428702;
    public static final int search_plate = 2131428703;
    public static final int search_src_text = 2131428704;
    public static final int search_voice_btn = 2131428706;
    public static final int section_image = 2131428723;
    public static final int select_dialog_listview = 2131428728;
    public static final int shortcut = 2131428746;
    public static final int spacer = 2131428788;
    public static final int split_action_bar = 2131428795;
    public static final int src_atop = 2131428798;
    public static final int src_in = 2131428799;
    public static final int src_over = 2131428800;
    public static final int start = 2131428802;
    public static final int submenuarrow = 2131428819;
    public static final int submit_area = 2131428821;
    public static final int tabMode = 2131428843;
    public static final int tag_transition_group = 2131428859;
    public static final int tag_unhandled_key_event_manager = 2131428860;
    public static final int tag_unhandled_key_listeners = 2131428861;
    public static final int text = 2131428866;
    public static final int text2 = 2131428867;
    public static final int textSpacerNoButtons = 2131428872;
    public static final int textSpacerNoTitle = 2131428873;
    /**
     * This is blank like action_crop. Its value comes from the static initializer and lies just
     * below time's value.
     */
    public static final int thumbnail_recycler_view;
    public static final int time = 2131428914;
    public static final int title = 2131428925;
    public static final int titleDividerNoCustom = 2131428926;
    public static final int title_template = 2131428935;
    public static final int toolbar = 2131428946;
    public static final int toolbar_title = 2131428958;
    public static final int top = 2131428961;
    public static final int topPanel = 2131428963;
    public static final int uniform = 2131429070;
    public static final int up = 2131429072;
    public static final int wrap_content = 2131429190;

    static {
        // Because these ten are assigned here rather than at their declarations, they are not
        // compile-time constants. Other classes read them at run time instead of inlining the
        // numbers, and they cannot be used as switch case labels. Each must be assigned exactly
        // once; dropping a line or adding a second assignment breaks compilation.
        action_crop = 2131427397;
        action_delete = 2131427398;
        action_rotate = 2131427407;
        action_rotate_anti_clockwise = 2131427408;
        action_rotate_clockwise = 2131427409;
        container = 2131427672;
        continue_button = 2131427685;
        crop_image_view = 2131427706;
        done_button = 2131427767;
        thumbnail_recycler_view = 2131428912;
    }
}
