/*
 * Holds named int identifiers as public static final fields, with no methods and no instance
 * state. Every field except story_progress_view is a constant variable whose value Java copies
 * into reading classes when they are compiled, so those classes see a changed value only after
 * recompiling. Names appear in character-code order, where digits and capitals sort before the
 * underscore. Values rise strictly along that order, in consecutive runs broken by gaps.
 * story_progress_view alone is a blank final, assigned in the static initializer at the end.
 */
package app.res;

/**
 * Suppresses every warning in the class. final forbids subclasses, and the implicit public
 * constructor would only create an object holding nothing.
 */
@SuppressWarnings("all")
public final class Ids {
    /**
     * accessibility_action_clickable_span is 2131427339 and the next field starts at 2131427341,
     * so no field in this class has the value 2131427340.
     */
    public static final int accessibility_action_clickable_span = 2131427339;
    /**
     * The 32 accessibility_custom_action_ fields, with suffixes 0 to 31, fill 2131427341 to
     * 2131427372 without a gap, but they are numbered in name order, not in suffix order.
     */
    public static final int accessibility_custom_action_0 = 2131427341;
    public static final int accessibility_custom_action_1 = 2131427342;
    public static final int accessibility_custom_action_10 = 2131427343;
    public static final int accessibility_custom_action_11 = 2131427344;
    public static final int accessibility_custom_action_12 = 2131427345;
    public static final int accessibility_custom_action_13 = 2131427346;
    public static final int accessibility_custom_action_14 = 2131427347;
    public static final int accessibility_custom_action_15 = 2131427348;
    public static final int accessibility_custom_action_16 = 2131427349;
    public static final int accessibility_custom_action_17 = 2131427350;
    public static final int accessibility_custom_action_18 = 2131427351;
    public static final int accessibility_custom_action_19 = 2131427352;
    /**
     * Name order puts _2 after _19: _1 is 2131427342, _10 to _19 take 2131427343 to 2131427352,
     * and _2 gets 2131427353. Adding a suffix to the _0 value therefore does not find the matching
     * field for any suffix above 1. For example, 2131427341 plus 2 gives 2131427343, which is the
     * value of _10.
     */
    public static final int accessibility_custom_action_2 = 2131427353;
    public static final int accessibility_custom_action_20 = 2131427354;
    public static final int accessibility_custom_action_21 = 2131427355;
    public static final int accessibility_custom_action_22 = 2131427356;
    public static final int accessibility_custom_action_23 = 2131427357;
    public static final int accessibility_custom_action_24 = 2131427358;
    public static final int accessibility_custom_action_25 = 2131427359;
    public static final int accessibility_custom_action_26 = 2131427360;
    public static final int accessibility_custom_action_27 = 2131427361;
    public static final int accessibility_custom_action_28 = 2131427362;
    public static final int accessibility_custom_action_29 = 2131427363;
    /**
     * Likewise, _3 follows _29 and comes before _30 and _31: _29 is 2131427363, _3 is 2131427364
     * and _30 is 2131427365.
     */
    public static final int accessibility_custom_action_3 = 2131427364;
    public static final int accessibility_custom_action_30 = 2131427365;
    public static final int accessibility_custom_action_31 = 2131427366;
    public static final int accessibility_custom_action_4 = 2131427367;
    public static final int accessibility_custom_action_5 = 2131427368;
    public static final int accessibility_custom_action_6 = 2131427369;
    public static final int accessibility_custom_action_7 = 2131427370;
    public static final int accessibility_custom_action_8 = 2131427371;
    public static final int accessibility_custom_action_9 = 2131427372;
    /**
     * After the accessibility block the runs are short and gapped. action_bar is 2131427384 and
     * action_bar_activity_content is 2131427385, then action_bar_container jumps to 2131427387.
     */
    public static final int action_bar = 2131427384;
    public static final int action_bar_activity_content = 2131427385;
    public static final int action_bar_container = 2131427387;
    public static final int action_bar_root = 2131427388;
    public static final int action_bar_spinner = 2131427389;
    public static final int action_bar_subtitle = 2131427390;
    public static final int action_bar_title = 2131427391;
    public static final int action_container = 2131427395;
    public static final int action_context_bar = 2131427396;
    public static final int action_divider = 2131427399;
    public static final int action_image = 2131427401;
    public static final int action_menu_divider = 2131427402;
    public static final int action_menu_presenter = 2131427403;
    public static final int action_mode_bar = 2131427404;
    public static final int action_mode_bar_stub = 2131427405;
    public static final int action_mode_close_button = 2131427406;
    /**
     * action_text comes before actions because the underscore, character code 95, sorts before the
     * letter s, code 115.
     */
    public static final int action_text = 2131427411;
    public static final int actions = 2131427413;
    public static final int activity_chooser_view_content = 2131427414;
    public static final int add = 2131427417;
    public static final int alertTitle = 2131427426;
    public static final int async = 2131427463;
    public static final int auto = 2131427465;
    public static final int blocking = 2131427485;
    public static final int bottom = 2131427490;
    public static final int buttonPanel = 2131427543;
    public static final int checkbox = 2131427622;
    public static final int chronometer = 2131427637;
    public static final int content = 2131427675;
    public static final int contentPanel = 2131427678;
    public static final int custom = 2131427709;
    public static final int customPanel = 2131427710;
    public static final int decor_content_parent = 2131427723;
    public static final int default_activity_button = 2131427724;
    public static final int detail_page_container = 2131427742;
    public static final int dialog_button = 2131427745;
    public static final int edit_query = 2131427776;
    public static final int end = 2131427793;
    public static final int expand_activities_button = 2131427837;
    public static final int expanded_menu = 2131427846;
    public static final int forever = 2131427929;
    public static final int group_divider = 2131427976;
    public static final int home = 2131428001;
    public static final int icon = 2131428041;
    public static final int icon_group = 2131428044;
    public static final int image = 2131428049;
    public static final int info = 2131428101;
    public static final int italic = 2131428110;
    public static final int left = 2131428164;
    public static final int line1 = 2131428171;
    public static final int line3 = 2131428172;
    /**
     * listMode comes before list_item for the same reason: the capital M has a lower character
     * code than the underscore, so their values are 2131428179 and 2131428180.
     */
    public static final int listMode = 2131428179;
    public static final int list_item = 2131428180;
    public static final int message = 2131428234;
    public static final int multiply = 2131428258;
    public static final int none = 2131428282;
    public static final int normal = 2131428283;
    public static final int notification_background = 2131428286;
    public static final int notification_main_column = 2131428288;
    public static final int notification_main_column_container = 2131428289;
    public static final int off = 2131428299;
    public static final int on = 2131428327;
    public static final int parentPanel = 2131428354;
    public static final int progress_circular = 2131428534;
    public static final int progress_horizontal = 2131428535;
    public static final int radio = 2131428555;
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
    public static final int select_dialog_listview = 2131428728;
    public static final int shortcut = 2131428746;
    public static final int spacer = 2131428788;
    public static final int split_action_bar = 2131428795;
    public static final int src_atop = 2131428798;
    public static final int src_in = 2131428799;
    public static final int src_over = 2131428800;
    public static final int start = 2131428802;
    /**
     * Declared final with no initializer and assigned once in the static block below, so it is not
     * a constant variable. It cannot be a switch case label or annotation argument, other classes
     * fetch it at run time, and the first fetch initializes Ids.
     */
    public static final int story_progress_view;
    public static final int submenuarrow = 2131428819;
    public static final int submit_area = 2131428821;
    public static final int tabMode = 2131428843;
    /**
     * The tag_ fields step by 1 from 2131428847 to 2131428850, then jump to 2131428857 for
     * tag_screen_reader_focusable, so consecutive names here may skip values.
     */
    public static final int tag_accessibility_actions = 2131428847;
    public static final int tag_accessibility_clickable_spans = 2131428848;
    public static final int tag_accessibility_heading = 2131428849;
    public static final int tag_accessibility_pane_title = 2131428850;
    public static final int tag_screen_reader_focusable = 2131428857;
    public static final int tag_transition_group = 2131428859;
    public static final int tag_unhandled_key_event_manager = 2131428860;
    public static final int tag_unhandled_key_listeners = 2131428861;
    public static final int text = 2131428866;
    /**
     * text2, at 2131428867, comes directly after text at 2131428866 and before
     * textSpacerNoButtons, because the digit 2 sorts before the capital S.
     */
    public static final int text2 = 2131428867;
    public static final int textSpacerNoButtons = 2131428872;
    public static final int textSpacerNoTitle = 2131428873;
    public static final int time = 2131428914;
    public static final int title = 2131428925;
    public static final int titleDividerNoCustom = 2131428926;
    public static final int title_template = 2131428935;
    public static final int top = 2131428961;
    public static final int topPanel = 2131428963;
    public static final int uniform = 2131429070;
    public static final int up = 2131429072;
    /**
     * wrap_content comes last by name and carries the largest value in the class, 2131429190.
     */
    public static final int wrap_content = 2131429190;

    static {
        // Gives story_progress_view its only value, 2131428809, once at class initialization. The
        // value fits between start at 2131428802 and submenuarrow at 2131428819, keeping name
        // order and value order aligned. Without this assignment the blank final is never set and
        // the class does not compile.
        story_progress_view = 2131428809;
    }
}
