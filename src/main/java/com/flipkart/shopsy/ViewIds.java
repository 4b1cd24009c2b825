/*
 * Holds 1,876 int identifiers as public static final fields of a class with no methods, so other
 * code can only read them by name. The values form one run from 2131427328 to 2131429203 that
 * rises by one from each field to the next in declaration order: a field's value is 2131427328
 * plus its zero-based position among the fields. Of these, 1,843 are compile-time constants set in
 * their own declarations. The other 33 are blank finals whose values come from the static block at
 * the end, and those values fill the holes left in the run. No field changes after class
 * initialisation completes.
 */
package com.flipkart.shopsy;

/**
 * The class is final and every member is static, so an instance would carry nothing and code
 * reaches each value as ViewIds.name. Java names are case-sensitive, so pairs such as appBar and
 * appbar are separate fields with separate values. Every field is final, so any assignment from
 * outside fails to compile.
 */
public final class ViewIds {

    /**
     * ALT is position zero of the run. Worked example: SHIFT is the eighth field, position 7, so
     * its value is 2131427328 + 7 = 2131427335. Every value is written as a literal, so moving a
     * declaration changes no number. The position rule only describes how the shown values line
     * up, and a moved line would no longer match it.
     */
    public static final int ALT = 2131427328;
    /**
     * CTRL comes before CropOverlayView because names here run in character-code order, where
     * every upper-case letter precedes every lower-case one. The second characters are T (84) and
     * r (114). The same rule puts the whole ALT to SYM block ahead of about_app_container. It also
     * puts the underscore (95) after upper-case letters but before lower-case ones.
     */
    public static final int CTRL = 2131427329;
    public static final int CropOverlayView = 2131427330;
    public static final int CropProgressBar = 2131427331;
    public static final int FUNCTION = 2131427332;
    public static final int ImageView_image = 2131427333;
    public static final int META = 2131427334;
    public static final int SHIFT = 2131427335;
    public static final int SYM = 2131427336;
    public static final int about_app_container = 2131427337;
    /**
     * Has no initialiser. The static block gives it 2131427338, the exact slot between
     * about_app_container (2131427337) and accessibility_action_clickable_span (2131427339).
     * Because it is not a constant variable, another class reads it at run time, and that read
     * starts class initialisation if it has not yet run; reading a constant field does neither. It
     * also cannot appear as a switch case label or an annotation element value, since both need
     * constant expressions.
     */
    public static final int about_app_text;
    public static final int accessibility_action_clickable_span = 2131427339;
    public static final int accessibility_actions = 2131427340;
    /**
     * The thirty-two accessibility_custom_action fields, _0 to _31, are valued in string order of
     * their suffixes, not numeric order. _0 is 2131427341 and _1 is 2131427342, then _10 to _19
     * take 2131427343 to 2131427352, and only then does _2 get 2131427353. So the id for suffix n
     * is not 2131427341 + n: for n = 2 that sum gives 2131427343, which belongs to _10. Mapping a
     * number to one of these fields therefore needs an explicit table rather than arithmetic on
     * the suffix.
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
     * accessibility_state and accessibility_states differ by one letter and hold neighbouring
     * values, 2131427376 and 2131427377. Every field is a plain int, so passing one where the
     * other is meant compiles without complaint. The compiler gives no protection against
     * near-miss names anywhere in this table.
     */
    public static final int accessibility_hint = 2131427373;
    public static final int accessibility_label = 2131427374;
    public static final int accessibility_role = 2131427375;
    public static final int accessibility_state = 2131427376;
    public static final int accessibility_states = 2131427377;
    /**
     * action0 precedes actionButton1 because the digit 0 (48) sorts before B (66). The action
     * group runs from action0 at 2131427378 to actions at 2131427413. Camel-case names such as
     * actionHolder (2131427382) and underscore names such as action_holder_card (2131427400)
     * interleave by character code, not by any shared prefix meaning.
     */
    public static final int action0 = 2131427378;
    public static final int actionButton1 = 2131427379;
    public static final int actionButton2 = 2131427380;
    public static final int actionButtonAnnouncement = 2131427381;
    public static final int actionHolder = 2131427382;
    public static final int actionLayoutAnnouncement = 2131427383;
    public static final int action_bar = 2131427384;
    public static final int action_bar_activity_content = 2131427385;
    public static final int action_bar_camera = 2131427386;
    public static final int action_bar_container = 2131427387;
    public static final int action_bar_root = 2131427388;
    public static final int action_bar_spinner = 2131427389;
    public static final int action_bar_subtitle = 2131427390;
    public static final int action_bar_title = 2131427391;
    /**
     * action_btn, action_btn1 and action_btn2 hold 2131427392 to 2131427394. They are unrelated in
     * value to actionButton1 and actionButton2 (2131427379 and 2131427380), so the spelling used
     * at a call site decides which number is read.
     */
    public static final int action_btn = 2131427392;
    public static final int action_btn1 = 2131427393;
    public static final int action_btn2 = 2131427394;
    public static final int action_container = 2131427395;
    public static final int action_context_bar = 2131427396;
    public static final int action_crop = 2131427397;
    public static final int action_delete = 2131427398;
    public static final int action_divider = 2131427399;
    public static final int action_holder_card = 2131427400;
    public static final int action_image = 2131427401;
    public static final int action_menu_divider = 2131427402;
    public static final int action_menu_presenter = 2131427403;
    public static final int action_mode_bar = 2131427404;
    public static final int action_mode_bar_stub = 2131427405;
    public static final int action_mode_close_button = 2131427406;
    /**
     * action_rotate, action_rotate_anti_clockwise and action_rotate_clockwise get 2131427407 to
     * 2131427409. The word anti starts with a, which sorts before c, so the anti-clockwise entry
     * has the lower value despite being the longer name.
     */
    public static final int action_rotate = 2131427407;
    public static final int action_rotate_anti_clockwise = 2131427408;
    public static final int action_rotate_clockwise = 2131427409;
    public static final int action_settings = 2131427410;
    public static final int action_text = 2131427411;
    public static final int action_tv = 2131427412;
    public static final int actions = 2131427413;
    public static final int activity_chooser_view_content = 2131427414;
    public static final int activity_container = 2131427415;
    public static final int ad_count_down = 2131427416;
    public static final int add = 2131427417;
    public static final int add_btn = 2131427418;
    public static final int add_images = 2131427419;
    public static final int add_images_container = 2131427420;
    public static final int addressLine = 2131427421;
    public static final int adjust_height = 2131427422;
    public static final int adjust_width = 2131427423;
    public static final int affordance = 2131427424;
    public static final int alertImage = 2131427425;
    public static final int alertTitle = 2131427426;
    public static final int alignBounds = 2131427427;
    public static final int alignMargins = 2131427428;
    /**
     * Short names such as all, always, auto and automatic are ordinary members of the same run;
     * all, for instance, is 2131427429. A short name shows nothing about its use, so each reader
     * of such a field has to be found before the field is changed or removed.
     */
    public static final int all = 2131427429;
    public static final int all_fieldtext = 2131427430;
    public static final int all_selected = 2131427431;
    public static final int all_selected_area = 2131427432;
    public static final int allfilter_fragment_pincode_view = 2131427433;
    public static final int allfilter_fragment_subcategory_scrollview = 2131427434;
    public static final int allow_button = 2131427435;
    public static final int allow_permission = 2131427436;
    public static final int always = 2131427437;
    public static final int announcement_image_view = 2131427438;
    public static final int announcement_layout_root_id = 2131427439;
    public static final int announcement_parent = 2131427440;
    public static final int announcement_subTitle = 2131427441;
    public static final int announcement_title = 2131427442;
    /**
     * A blank final set to 2131427443 in the static block. It is a separate field from appbar
     * (2131427450) and appbar_layout (2131427451), seven and eight places later. Upper-case B
     * sorts before every lower-case letter and before the underscore in app_bar_header
     * (2131427446), which puts appBar at the front of the app names.
     */
    public static final int appBar;
    public static final int appInfo = 2131427444;
    public static final int appName = 2131427445;
    public static final int app_bar_header = 2131427446;
    public static final int app_icon = 2131427447;
    public static final int app_info_layout = 2131427448;
    public static final int app_name = 2131427449;
    public static final int appbar = 2131427450;
    public static final int appbar_layout = 2131427451;
    public static final int applied_text = 2131427452;
    /**
     * applySearchButton (2131427453) falls between applied_text and apply_button. At the first
     * differing character, i (105) precedes y (121), which puts applied first, and S (83) precedes
     * the underscore (95), which puts the camel-case name ahead of apply_button.
     */
    public static final int applySearchButton = 2131427453;
    public static final int apply_button = 2131427454;
    public static final int apply_filters = 2131427455;
    public static final int arrow = 2131427456;
    public static final int arrowLeft = 2131427457;
    public static final int arrowRight = 2131427458;
    public static final int asm_two_button_view = 2131427459;
    public static final int aspect_button = 2131427460;
    public static final int aspect_text = 2131427461;
    public static final int aspect_view_pager = 2131427462;
    public static final int async = 2131427463;
    public static final int augmented_search_close_button = 2131427464;
    public static final int auto = 2131427465;
    public static final int automatic = 2131427466;
    public static final int available_text = 2131427467;
    public static final int back_icon = 2131427468;
    public static final int back_popup = 2131427469;
    public static final int back_view = 2131427470;
    public static final int backgroundView = 2131427471;
    public static final int background_drawable = 2131427472;
    public static final int badge_text = 2131427473;
    public static final int banner_image = 2131427474;
    public static final int banner_view_pager = 2131427475;
    public static final int barrier = 2131427476;
    public static final int base_widget = 2131427477;
    public static final int basket_content_holder = 2131427478;
    public static final int basket_count = 2131427479;
    public static final int beginning = 2131427480;
    public static final int bg_image = 2131427481;
    public static final int bg_sub_title = 2131427482;
    public static final int bg_title = 2131427483;
    public static final int big_image = 2131427484;
    public static final int blocking = 2131427485;
    public static final int blur_image = 2131427486;
    public static final int body_text = 2131427487;
    public static final int bold_text = 2131427488;
    /**
     * border_vellatro does sit in name order: bold_text (2131427488) precedes it, since l sorts
     * before r, and bottom (2131427490) follows it, since r sorts before t. Its value 2131427489
     * therefore matches both its position and its alphabetical place, unlike the other
     * vellatro-named entries.
     */
    public static final int border_vellatro = 2131427489;
    public static final int bottom = 2131427490;
    /**
     * bottomBarHolder to bottomViewContainer (2131427491 to 2131427493) come before bottom_bar
     * because the upper-case B and V sort before the underscore. bottom_bar_container and
     * bottom_bar_container_fixed_height are adjacent values, 2131427495 and 2131427496, that share
     * only a name prefix.
     */
    public static final int bottomBarHolder = 2131427491;
    public static final int bottomView = 2131427492;
    public static final int bottomViewContainer = 2131427493;
    public static final int bottom_bar = 2131427494;
    public static final int bottom_bar_container = 2131427495;
    public static final int bottom_bar_container_fixed_height = 2131427496;
    public static final int bottom_fragment = 2131427497;
    public static final int bottom_sheet_action_bar = 2131427498;
    public static final int bottom_sheet_chooser = 2131427499;
    public static final int bottom_sheet_divider = 2131427500;
    public static final int bottom_sheet_layout = 2131427501;
    public static final int bottom_sheet_parent_layout = 2131427502;
    public static final int bottom_sheet_widget_container = 2131427503;
    public static final int bottom_to_top = 2131427504;
    /**
     * The four bridge_dialog fields take 2131427505 to 2131427508. bridge_dialog_no_btn precedes
     * bridge_dialog_yes_btn because n sorts before y, and the message field comes before both
     * because m sorts before n.
     */
    public static final int bridge_dialog = 2131427505;
    public static final int bridge_dialog_message = 2131427506;
    public static final int bridge_dialog_no_btn = 2131427507;
    public static final int bridge_dialog_yes_btn = 2131427508;
    public static final int browse_page_container = 2131427509;
    public static final int browse_pincde_text = 2131427510;
    public static final int browse_title = 2131427511;
    public static final int bt_view_more = 2131427512;
    public static final int bt_view_more_new = 2131427513;
    /**
     * Three spellings sit side by side here. btn is 2131427514, the camel-case btnAllow to btnText
     * run 2131427515 to 2131427528, and the underscore names btn_camera_trigger to btn_text run
     * 2131427529 to 2131427538. btnText and btn_text are therefore different ids ten apart, and
     * btnSkip (2131427526) and btn_skip (2131427537) are eleven apart.
     */
    public static final int btn = 2131427514;
    public static final int btnAllow = 2131427515;
    public static final int btnBack = 2131427516;
    public static final int btnContactsAllow = 2131427517;
    public static final int btnContactus = 2131427518;
    public static final int btnContinue = 2131427519;
    public static final int btnContinueReview = 2131427520;
    public static final int btnContinueShopping = 2131427521;
    public static final int btnContinueUpload = 2131427522;
    public static final int btnDeny = 2131427523;
    public static final int btnDevicePermission = 2131427524;
    public static final int btnLocationAllow = 2131427525;
    public static final int btnSkip = 2131427526;
    public static final int btnSmsAllow = 2131427527;
    public static final int btnText = 2131427528;
    public static final int btn_camera_trigger = 2131427529;
    public static final int btn_cancel = 2131427530;
    public static final int btn_divider = 2131427531;
    public static final int btn_launch_react = 2131427532;
    public static final int btn_login = 2131427533;
    public static final int btn_msignup = 2131427534;
    public static final int btn_select = 2131427535;
    public static final int btn_setpassword = 2131427536;
    public static final int btn_skip = 2131427537;
    public static final int btn_text = 2131427538;
    public static final int buffering = 2131427539;
    /**
     * A blank final given 2131427540 by the static block, in the slot between buffering
     * (2131427539) and buttonDismiss (2131427541). It is not the same as btn (2131427514) or
     * btn_text (2131427538); each of these names has its own value.
     */
    public static final int button;
    public static final int buttonDismiss = 2131427541;
    public static final int buttonDivider = 2131427542;
    public static final int buttonPanel = 2131427543;
    public static final int button_1 = 2131427544;
    public static final int button_2 = 2131427545;
    public static final int button_add = 2131427546;
    public static final int button_back_to_app = 2131427547;
    public static final int button_back_to_merchant = 2131427548;
    public static final int button_edit_permissions = 2131427549;
    public static final int button_frame_container = 2131427550;
    public static final int button_open_webview = 2131427551;
    public static final int button_splash_retry = 2131427552;
    /**
     * button_update_later and button_update_now are adjacent blank finals. The word later sorts
     * before now by its first letter, so button_update_later gets 2131427553 from the static
     * block. The compiler rejects the class if that assignment is dropped or written twice,
     * because a blank final must be definitely assigned exactly once.
     */
    public static final int button_update_later;
    /**
     * Its static-block value 2131427554 is one below buttons_header (2131427555). That closes the
     * two-value gap that starts at button_update_later.
     */
    public static final int button_update_now;
    public static final int buttons_header = 2131427555;
    public static final int call_us_widget = 2131427556;
    public static final int call_us_widget_subtitle = 2131427557;
    public static final int call_us_widget_title = 2131427558;
    public static final int callout_layout = 2131427559;
    public static final int callout_text = 2131427560;
    public static final int camera_view = 2131427561;
    public static final int cancelBtn = 2131427562;
    public static final int cancel_action = 2131427563;
    public static final int cancel_button = 2131427564;
    public static final int cancel_button_view = 2131427565;
    public static final int cancel_view_button = 2131427566;
    /**
     * card is followed by fifteen two-digit variants, card11 to card55, holding 2131427568 to
     * 2131427582. For a name cardXY, first digit X is paired with second digits 1 to X, so the
     * block has 1+2+3+4+5 = 15 entries and cardXY sits X(X-1)/2 + Y - 1 places after card11.
     * Worked example: card43 gives 4*3/2 + 3 - 1 = 8, and 2131427568 + 8 = 2131427576, the value
     * shown for card43.
     */
    public static final int card = 2131427567;
    public static final int card11 = 2131427568;
    public static final int card21 = 2131427569;
    public static final int card22 = 2131427570;
    public static final int card31 = 2131427571;
    public static final int card32 = 2131427572;
    public static final int card33 = 2131427573;
    public static final int card41 = 2131427574;
    public static final int card42 = 2131427575;
    public static final int card43 = 2131427576;
    public static final int card44 = 2131427577;
    public static final int card51 = 2131427578;
    public static final int card52 = 2131427579;
    public static final int card53 = 2131427580;
    public static final int card54 = 2131427581;
    public static final int card55 = 2131427582;
    public static final int cardCongrats = 2131427583;
    public static final int cardDescription = 2131427584;
    public static final int cardViewDetails = 2131427585;
    public static final int card_container = 2131427586;
    public static final int card_holder = 2131427587;
    public static final int card_holder_text = 2131427588;
    public static final int card_left = 2131427589;
    public static final int card_right = 2131427590;
    public static final int card_title = 2131427591;
    public static final int carousel_view_pager = 2131427592;
    public static final int cart_bg_icon = 2131427593;
    public static final int cart_count = 2131427594;
    public static final int cart_icon = 2131427595;
    public static final int cart_info_callout_holder = 2131427596;
    public static final int cart_item = 2131427597;
    public static final int cart_item_delivery_price = 2131427598;
    public static final int cart_offer_callout_holder = 2131427599;
    public static final int cart_product_discount = 2131427600;
    public static final int cart_product_selling_price = 2131427601;
    public static final int cart_product_spannable_text = 2131427602;
    public static final int cart_product_title = 2131427603;
    public static final int cart_quantity_toggle_btn = 2131427604;
    public static final int catalyst_redbox_title = 2131427605;
    public static final int category_card_holder = 2131427606;
    public static final int category_recycler_view = 2131427607;
    public static final int category_title = 2131427608;
    public static final int category_title_parent = 2131427609;
    public static final int cb_multi_select = 2131427610;
    public static final int cb_multi_select_text = 2131427611;
    /**
     * center, centerCrop, centerFirstLayout, centerInside, centerSecondLayout, center_horizontal
     * and center_vertical run from 2131427612 to 2131427618. Every camel-case variant comes before
     * the two underscore variants because upper-case letters sort before the underscore.
     */
    public static final int center = 2131427612;
    public static final int centerCrop = 2131427613;
    public static final int centerFirstLayout = 2131427614;
    public static final int centerInside = 2131427615;
    public static final int centerSecondLayout = 2131427616;
    public static final int center_horizontal = 2131427617;
    public static final int center_vertical = 2131427618;
    public static final int chains = 2131427619;
    public static final int change_pin = 2131427620;
    public static final int check_subfilter = 2131427621;
    /**
     * checkbox (2131427622) is followed by checkbox_container, checkbox_image_view and
     * checkbox_option. Elsewhere cb_multi_select (2131427610), filter_checkbox (2131427869),
     * form_base_checkbox (2131427932), itemCheckBox (2131428115) and iv_checkbox (2131428123) are
     * all separate fields whose names also contain check box words.
     */
    public static final int checkbox = 2131427622;
    public static final int checkbox_container = 2131427623;
    public static final int checkbox_image_view = 2131427624;
    public static final int checkbox_option = 2131427625;
    public static final int chevron = 2131427626;
    /**
     * child_tab_view_pager (2131427634) comes before children_tab (2131427635) because the
     * underscore after child (95) sorts before r (114). So a longer name can precede a shorter one
     * that merely looks like a continuation.
     */
    public static final int child = 2131427627;
    public static final int child_border = 2131427628;
    public static final int child_card_item = 2131427629;
    public static final int child_divider = 2131427630;
    public static final int child_item_action_text = 2131427631;
    public static final int child_item_list = 2131427632;
    public static final int child_item_title = 2131427633;
    public static final int child_tab_view_pager = 2131427634;
    public static final int children_tab = 2131427635;
    public static final int choose_language_icon = 2131427636;
    public static final int chronometer = 2131427637;
    public static final int chronometerLayout = 2131427638;
    /**
     * The four circle fields are ordered by the spelling of their number words, four, one, three,
     * two. circle_four is 2131427639, circle_one 2131427640, circle_three 2131427641 and
     * circle_two 2131427642. Counting one up from circle_one therefore reaches circle_three, not
     * circle_two.
     */
    public static final int circle_four = 2131427639;
    public static final int circle_one = 2131427640;
    public static final int circle_three = 2131427641;
    public static final int circle_two = 2131427642;
    public static final int clbt = 2131427643;
    public static final int clear_all_button = 2131427644;
    public static final int clear_button = 2131427645;
    public static final int clear_filters = 2131427646;
    public static final int clear_search_tag = 2131427647;
    public static final int clear_text = 2131427648;
    public static final int clet = 2131427649;
    public static final int click_through = 2131427650;
    public static final int clip_horizontal = 2131427651;
    public static final int clip_vertical = 2131427652;
    public static final int close = 2131427653;
    /**
     * close is 2131427653 and closeButton 2131427654, with close_vellatro_sheet next at 2131427655
     * and close_offers_sheet at 2131427656. Upper-case B sorts before the underscore, so
     * closeButton comes ahead of both close_ entries.
     */
    public static final int closeButton = 2131427654;
    /**
     * close_vellatro_sheet (2131427655) is assigned in the static block. close_offers_sheet next to
     * it is a constant.
     */
    public static final int close_vellatro_sheet;
    /**
     * Holds 2131427656, one above close_vellatro_sheet, even though offers sorts before vellatro.
     * In this stretch the value tracks where the declaration stands, not the name. Reordering the
     * two lines to restore name order would leave both literals unchanged, and the
     * one-per-position layout would no longer hold.
     */
    public static final int close_offers_sheet = 2131427656;
    public static final int clothingTile = 2131427657;
    public static final int collapseActionView = 2131427658;
    public static final int collapsedRootView = 2131427659;
    public static final int collapsingToolbar = 2131427660;
    public static final int collectionImage = 2131427661;
    public static final int colorPalette = 2131427662;
    public static final int color_view = 2131427663;
    public static final int combo_cart_toggle_tag = 2131427664;
    public static final int combo_container = 2131427665;
    public static final int combo_product_title = 2131427666;
    public static final int combo_subTitle = 2131427667;
    public static final int compare_check_box = 2131427668;
    public static final int confirm_button = 2131427669;
    public static final int congratulations = 2131427670;
    public static final int contact_note = 2131427671;
    /**
     * A blank final receiving 2131427672, between contact_note (2131427671) and
     * containerDynamicBanner (2131427673). It is not the same field as content_container
     * (2131427680), image_container (2131428056), text_container (2131428878) or any other name
     * that ends in _container. Each holds its own value.
     */
    public static final int container;
    public static final int containerDynamicBanner = 2131427673;
    public static final int containerSingleProduct = 2131427674;
    /**
     * content (2131427675) starts a group in which contentView (2131427679) and content_view
     * (2131427684) are different fields five apart. contentFragment, contentHolder and
     * contentPanel fall between them by character code, ahead of the underscore names.
     */
    public static final int content = 2131427675;
    public static final int contentFragment = 2131427676;
    public static final int contentHolder = 2131427677;
    public static final int contentPanel = 2131427678;
    public static final int contentView = 2131427679;
    public static final int content_container = 2131427680;
    public static final int content_image = 2131427681;
    public static final int content_text = 2131427682;
    public static final int content_title = 2131427683;
    public static final int content_view = 2131427684;
    public static final int continue_button = 2131427685;
    public static final int continue_container = 2131427686;
    public static final int continue_shopping = 2131427687;
    public static final int controls_root = 2131427688;
    public static final int coordinator = 2131427689;
    /**
     * A blank final with static-block value 2131427690, between coordinator (2131427689) and
     * count_info (2131427691).
     */
    public static final int copy_clipboard;
    public static final int count_info = 2131427691;
    public static final int countryDivider = 2131427692;
    public static final int country_code = 2131427693;
    public static final int country_code_info = 2131427694;
    public static final int country_holder = 2131427695;
    public static final int country_list = 2131427696;
    public static final int country_row_item_full_name = 2131427697;
    public static final int country_row_item_telephony_code = 2131427698;
    /**
     * Three crop view names coexist. CropOverlayView is near the top at 2131427330, cropImageView
     * is at 2131427699 and crop_image_view at 2131427706. The upper-case C puts CropOverlayView
     * and CropProgressBar in the first block of the run, far from the lower-case crop entries.
     */
    public static final int cropImageView = 2131427699;
    /**
     * The six crop_image_menu fields hold 2131427700 to 2131427705. flip, flip_horizontally and
     * flip_vertically are three separate values, as are rotate_left and rotate_right. The
     * action_rotate fields higher up (2131427407 to 2131427409) are another, unrelated set.
     */
    public static final int crop_image_menu_crop = 2131427700;
    public static final int crop_image_menu_flip = 2131427701;
    public static final int crop_image_menu_flip_horizontally = 2131427702;
    public static final int crop_image_menu_flip_vertically = 2131427703;
    public static final int crop_image_menu_rotate_left = 2131427704;
    public static final int crop_image_menu_rotate_right = 2131427705;
    public static final int crop_image_view = 2131427706;
    public static final int cross_icon = 2131427707;
    public static final int cta_layout = 2131427708;
    public static final int custom = 2131427709;
    public static final int customPanel = 2131427710;
    public static final int custom_action_left_button = 2131427711;
    public static final int custom_action_right_button = 2131427712;
    public static final int custom_back_icon = 2131427713;
    public static final int custom_image = 2131427714;
    public static final int custom_menu_items = 2131427715;
    public static final int custom_message = 2131427716;
    public static final int custom_search_cancel_id = 2131427717;
    public static final int custom_search_tag_id = 2131427718;
    public static final int custom_search_text_id = 2131427719;
    public static final int custom_tab_widget_viewpager = 2131427720;
    public static final int dark = 2131427721;
    public static final int debugger = 2131427722;
    public static final int decor_content_parent = 2131427723;
    public static final int default_activity_button = 2131427724;
    public static final int delete_popup = 2131427725;
    public static final int delete_popup_button_top_divider = 2131427726;
    public static final int delete_view_button = 2131427727;
    public static final int delivery_text = 2131427728;
    public static final int deny_permission = 2131427729;
    public static final int des_text = 2131427730;
    public static final int desc_text = 2131427731;
    public static final int description = 2131427732;
    public static final int descriptionAnnouncement = 2131427733;
    public static final int descriptionLayout = 2131427734;
    public static final int description_text = 2131427735;
    public static final int description_tv = 2131427736;
    public static final int design_bottom_sheet = 2131427737;
    public static final int design_menu_item_action_area = 2131427738;
    public static final int design_menu_item_action_area_stub = 2131427739;
    public static final int design_menu_item_text = 2131427740;
    public static final int design_navigation_view = 2131427741;
    public static final int detail_page_container = 2131427742;
    public static final int details_text = 2131427743;
    public static final int detectlocationText = 2131427744;
    /**
     * dialog_button, then dialog_button1 to dialog_button3, are consecutive from 2131427745 to
     * 2131427748. Here the digit suffix does track the value: dialog_buttonN is 2131427745 + N for
     * N from 1 to 3. dialog_first_button1 and dialog_first_button2 follow later, at 2131427751 and
     * 2131427752.
     */
    public static final int dialog_button = 2131427745;
    public static final int dialog_button1 = 2131427746;
    public static final int dialog_button2 = 2131427747;
    public static final int dialog_button3 = 2131427748;
    public static final int dialog_content = 2131427749;
    public static final int dialog_error_layout = 2131427750;
    public static final int dialog_first_button1 = 2131427751;
    public static final int dialog_first_button2 = 2131427752;
    public static final int dialog_image = 2131427753;
    public static final int dialog_negative_button = 2131427754;
    public static final int dialog_positive_button = 2131427755;
    public static final int dimensions = 2131427756;
    public static final int direct = 2131427757;
    public static final int disableHome = 2131427758;
    public static final int disclaimerTextView = 2131427759;
    public static final int dismiss_button = 2131427760;
    public static final int dismiss_pinwidget = 2131427761;
    public static final int displayMessage = 2131427762;
    public static final int displayMessageView = 2131427763;
    public static final int display_text = 2131427764;
    public static final int divider = 2131427765;
    public static final int divider_view = 2131427766;
    public static final int done_button = 2131427767;
    public static final int done_container = 2131427768;
    /**
     * A blank final set to 2131427769 by the static block. Its namesake upvotecount is also a
     * blank final but lands at 2131429078, 1,309 places later. Each value follows alphabetical
     * position rather than any pairing of names.
     */
    public static final int downvotecount;
    public static final int drawer_layout = 2131427770;
    public static final int drop_shadow_bottom = 2131427771;
    public static final int drop_shadow_top = 2131427772;
    public static final int dummy_footer_view = 2131427773;
    public static final int dummy_view = 2131427774;
    public static final int earn_coin_layout = 2131427775;
    public static final int edit_query = 2131427776;
    public static final int edit_search_layout = 2131427777;
    public static final int editor_footer = 2131427778;
    public static final int editor_save = 2131427779;
    public static final int editor_scroll_view = 2131427780;
    public static final int editor_toolbar = 2131427781;
    public static final int editor_validation_error = 2131427782;
    public static final int edittext_client_id = 2131427783;
    public static final int edittext_ultra_url = 2131427784;
    public static final int edittext_url = 2131427785;
    public static final int elementId = 2131427786;
    public static final int emailEditText = 2131427787;
    public static final int email_otp_main_page = 2131427788;
    public static final int email_otp_progressBar = 2131427789;
    public static final int emi_exchange_layout = 2131427790;
    public static final int empty = 2131427791;
    public static final int empty_bar_header = 2131427792;
    public static final int end = 2131427793;
    public static final int end_padder = 2131427794;
    public static final int enterAlways = 2131427795;
    public static final int enterAlwaysCollapsed = 2131427796;
    public static final int enterPincode = 2131427797;
    /**
     * error through error_title fill 2131427798 to 2131427808. That range includes error_message,
     * error_message_text, error_text and errorText as four separate ids. errorText (2131427799)
     * and error_text (2131427807) differ only in how the words are joined.
     */
    public static final int error = 2131427798;
    public static final int errorText = 2131427799;
    public static final int error_container = 2131427800;
    public static final int error_image = 2131427801;
    public static final int error_layout = 2131427802;
    public static final int error_message = 2131427803;
    public static final int error_message_text = 2131427804;
    public static final int error_sub_text = 2131427805;
    public static final int error_subtitle = 2131427806;
    public static final int error_text = 2131427807;
    public static final int error_title = 2131427808;
    public static final int et_loginId = 2131427809;
    public static final int et_mobile = 2131427810;
    public static final int et_password = 2131427811;
    public static final int exchange_layout = 2131427812;
    public static final int exitUntilCollapsed = 2131427813;
    public static final int exit_button = 2131427814;
    /**
     * The twenty-two exo_ fields, from exo_ad_overlay to exo_track_selection_view, form an
     * unbroken name-sorted stretch from 2131427815 to 2131427836. For example, exo_pause and
     * exo_play are neighbours at 2131427826 and 2131427827.
     */
    public static final int exo_ad_overlay = 2131427815;
    public static final int exo_artwork = 2131427816;
    public static final int exo_buffering = 2131427817;
    public static final int exo_content_frame = 2131427818;
    public static final int exo_controller = 2131427819;
    public static final int exo_controller_placeholder = 2131427820;
    public static final int exo_duration = 2131427821;
    public static final int exo_error_message = 2131427822;
    public static final int exo_ffwd = 2131427823;
    public static final int exo_next = 2131427824;
    public static final int exo_overlay = 2131427825;
    public static final int exo_pause = 2131427826;
    public static final int exo_play = 2131427827;
    public static final int exo_position = 2131427828;
    public static final int exo_prev = 2131427829;
    public static final int exo_progress = 2131427830;
    public static final int exo_repeat_toggle = 2131427831;
    public static final int exo_rew = 2131427832;
    public static final int exo_shuffle = 2131427833;
    public static final int exo_shutter = 2131427834;
    public static final int exo_subtitles = 2131427835;
    public static final int exo_track_selection_view = 2131427836;
    public static final int expand_activities_button = 2131427837;
    public static final int expandableView = 2131427838;
    public static final int expandable_cat_cell = 2131427839;
    public static final int expandable_cat_cell_expand = 2131427840;
    public static final int expandable_cat_cell_icon = 2131427841;
    public static final int expandable_cat_cell_text = 2131427842;
    public static final int expandable_icon = 2131427843;
    public static final int expandable_listview = 2131427844;
    public static final int expandedRootView = 2131427845;
    public static final int expanded_menu = 2131427846;
    public static final int extra_views_container = 2131427847;
    public static final int faceImage = 2131427848;
    public static final int facet_category_title = 2131427849;
    public static final int facet_title = 2131427850;
    public static final int facet_value_recycler_view = 2131427851;
    public static final int fadeBackground = 2131427852;
    public static final int failView = 2131427853;
    public static final int fail_view = 2131427854;
    public static final int failureReason = 2131427855;
    public static final int failureType = 2131427856;
    public static final int featureIconAnnouncement = 2131427857;
    public static final int fill = 2131427858;
    public static final int fill_horizontal = 2131427859;
    public static final int fill_vertical = 2131427860;
    public static final int filled = 2131427861;
    /**
     * The filter_ fields run from 2131427862 to 2131427888, followed by filters and
     * filters_list_view. filter_count (2131427874) and filter_bottom_count (2131427864) are
     * different ids, and filter_checkbox_count_tv (2131427870) is a third count-like field.
     */
    public static final int filter_arrow = 2131427862;
    public static final int filter_bottom_apply = 2131427863;
    public static final int filter_bottom_count = 2131427864;
    public static final int filter_bottom_frame_layout = 2131427865;
    public static final int filter_bottom_linear_layout = 2131427866;
    public static final int filter_button = 2131427867;
    public static final int filter_cat_list_view = 2131427868;
    public static final int filter_checkbox = 2131427869;
    public static final int filter_checkbox_count_tv = 2131427870;
    public static final int filter_checkbox_img_overlay = 2131427871;
    public static final int filter_checkbox_tv = 2131427872;
    public static final int filter_color_imv = 2131427873;
    public static final int filter_count = 2131427874;
    public static final int filter_error_image = 2131427875;
    public static final int filter_error_screen = 2131427876;
    public static final int filter_image = 2131427877;
    public static final int filter_main_layout = 2131427878;
    public static final int filter_parent = 2131427879;
    public static final int filter_parent_container = 2131427880;
    public static final int filter_rangebar = 2131427881;
    public static final int filter_recycler_view = 2131427882;
    public static final int filter_sliding_max_value = 2131427883;
    public static final int filter_sliding_min_value = 2131427884;
    public static final int filter_view_layout = 2131427885;
    public static final int filter_widget = 2131427886;
    public static final int filter_widget_get_more_view_text = 2131427887;
    public static final int filter_widget_title_text = 2131427888;
    public static final int filters = 2131427889;
    public static final int filters_list_view = 2131427890;
    /**
     * firstCard, firstCreativeCard, firstItem and firstView precede first_and_last and the other
     * first_ names because upper-case letters sort before the underscore. The second names further
     * down follow the same pattern, but with no fixed offset: secondCard is firstCard + 821
     * (2131428712), while secondItem is firstItem + 820 (2131428713), because firstCreativeCard
     * has no second counterpart.
     */
    public static final int firstCard = 2131427891;
    public static final int firstCreativeCard = 2131427892;
    public static final int firstItem = 2131427893;
    public static final int firstView = 2131427894;
    public static final int first_and_last = 2131427895;
    public static final int first_aspect = 2131427896;
    public static final int first_button = 2131427897;
    public static final int first_button_image = 2131427898;
    public static final int first_button_text = 2131427899;
    public static final int first_child = 2131427900;
    /**
     * fit (2131427901) heads fitBottomStart, fitCenter, fitEnd, fitStart and fitXY, ending at
     * 2131427906. The Xs of fitXY sorts last among them because upper-case X comes after B, C, E
     * and S.
     */
    public static final int fit = 2131427901;
    public static final int fitBottomStart = 2131427902;
    public static final int fitCenter = 2131427903;
    public static final int fitEnd = 2131427904;
    public static final int fitStart = 2131427905;
    public static final int fitXY = 2131427906;
    public static final int fixed = 2131427907;
    public static final int fixed_height = 2131427908;
    public static final int fixed_width = 2131427909;
    public static final int fk_logo = 2131427910;
    public static final int fk_voice_assistant_icon = 2131427911;
    public static final int flipkart_advantage_tag = 2131427912;
    /**
     * vellatro_container is assigned 2131427913 in the static block. border_vellatro and image_vellatro
     * are constants.
     */
    public static final int vellatro_container;
    /**
     * Holds 2131427914, one above vellatro_container. The static-block value 2131427913 fills the
     * single slot between the field declared just before that blank final (2131427912) and this
     * one.
     */
    public static final int floating_container = 2131427914;
    public static final int flyout_child_container_id = 2131427915;
    public static final int flyout_depth_till_now = 2131427916;
    public static final int flyout_header = 2131427917;
    /**
     * The flyout fields occupy 2131427915 to 2131427923, with flyout_child_container_id first and
     * flyout_toggle_arrow_state last. flyout_parent_container, flyout_parent_icon,
     * flyout_parent_title and flyout_parent_toggle are consecutive, from 2131427919 to 2131427922.
     */
    public static final int flyout_navigation_view = 2131427918;
    public static final int flyout_parent_container = 2131427919;
    public static final int flyout_parent_icon = 2131427920;
    public static final int flyout_parent_title = 2131427921;
    public static final int flyout_parent_toggle = 2131427922;
    public static final int flyout_toggle_arrow_state = 2131427923;
    public static final int fmvPlusPrice = 2131427924;
    public static final int focusCrop = 2131427925;
    public static final int footer_container = 2131427926;
    public static final int footer_container_holder = 2131427927;
    public static final int footerview = 2131427928;
    public static final int forever = 2131427929;
    public static final int forgot = 2131427930;
    public static final int forgotSwitcher = 2131427931;
    /**
     * form_base_edittext, form_base_edittext1 and form_base_edittext2 are 2131427934 to
     * 2131427936. The matching _layout, _layout1 and _layout2 fields are 2131427937 to 2131427939.
     * An edit-text id and its same-numbered layout id are three apart throughout:
     * form_base_edittext1 is 2131427935 and form_base_edittext_layout1 is 2131427938.
     */
    public static final int form_base_checkbox = 2131427932;
    public static final int form_base_container = 2131427933;
    public static final int form_base_edittext = 2131427934;
    public static final int form_base_edittext1 = 2131427935;
    public static final int form_base_edittext2 = 2131427936;
    public static final int form_base_edittext_layout = 2131427937;
    public static final int form_base_edittext_layout1 = 2131427938;
    public static final int form_base_edittext_layout2 = 2131427939;
    public static final int form_base_radio_layout = 2131427940;
    public static final int form_base_save_button = 2131427941;
    public static final int form_content = 2131427942;
    public static final int form_progress_bar = 2131427943;
    public static final int form_radio_hint = 2131427944;
    public static final int form_simple_desc = 2131427945;
    public static final int form_simple_title = 2131427946;
    public static final int form_verified_indicator = 2131427947;
    public static final int formatted_title = 2131427948;
    public static final int fps_text = 2131427949;
    public static final int fragment_container_view_tag = 2131427950;
    public static final int fragment_content_container = 2131427951;
    public static final int frameContactsButton = 2131427952;
    public static final int frameDevice = 2131427953;
    public static final int frameLocationButton = 2131427954;
    public static final int frameSms = 2131427955;
    public static final int frame_container = 2131427956;
    /**
     * full_review_layout and full_review_rating_view are blank finals set to 2131427957 and
     * 2131427958. l sorts before r, so the layout field takes the lower value. Both sit right
     * after frame_container (2131427956).
     */
    public static final int full_review_layout;
    public static final int full_review_rating_view;
    public static final int full_screen_container = 2131427959;
    public static final int fullscreen_button = 2131427960;
    public static final int gallery_view_pager = 2131427961;
    public static final int get_ebook_text_on_desktop_site = 2131427962;
    public static final int ghost_view = 2131427963;
    public static final int gif = 2131427964;
    public static final int gif_progress = 2131427965;
    public static final int glide_custom_view_target_tag = 2131427966;
    public static final int gnView = 2131427967;
    /**
     * A blank final with value 2131427968. go_to_play and gotoPlayStore (2131427970) are different
     * fields two apart, with gone (2131427969) between them. The underscore (95) sorts before n
     * (110), which sorts before t (116).
     */
    public static final int go_to_play;
    public static final int gone = 2131427969;
    public static final int gotoPlayStore = 2131427970;
    public static final int gpsImageView = 2131427971;
    public static final int gradientLayout = 2131427972;
    public static final int grid_card = 2131427973;
    public static final int grid_image_view = 2131427974;
    public static final int gridview = 2131427975;
    public static final int group_divider = 2131427976;
    public static final int group_indication = 2131427977;
    public static final int groups = 2131427978;
    public static final int guide_view_container_id = 2131427979;
    public static final int guide_view_id = 2131427980;
    public static final int guided_nav_view_id = 2131427981;
    public static final int guided_search_bar = 2131427982;
    public static final int guideline_bottom = 2131427983;
    public static final int guideline_end = 2131427984;
    public static final int guideline_start = 2131427985;
    public static final int guideline_text_msg = 2131427986;
    public static final int guideline_top = 2131427987;
    public static final int hardware = 2131427988;
    /**
     * headerText (2131427989) and header_text (2131427996) are separate fields. headerView and the
     * six header_ names before header_text also hold values of their own; there is no common
     * header id behind these spellings.
     */
    public static final int headerText = 2131427989;
    public static final int headerView = 2131427990;
    public static final int header_bottom_view = 2131427991;
    public static final int header_container = 2131427992;
    public static final int header_descritption = 2131427993;
    public static final int header_icon = 2131427994;
    public static final int header_summary = 2131427995;
    public static final int header_text = 2131427996;
    public static final int header_tv = 2131427997;
    public static final int heading_text = 2131427998;
    public static final int help = 2131427999;
    public static final int hintFocusText = 2131428000;
    public static final int home = 2131428001;
    public static final int homeAsUp = 2131428002;
    public static final int homeTile = 2131428003;
    public static final int home_icon = 2131428004;
    public static final int home_recycler_view = 2131428005;
    public static final int horizontal = 2131428006;
    /**
     * horizontalCenterCropImage and its fifteen numbered variants follow the card11 scheme,
     * starting from horizontalCenterCropImage11 at 2131428008; horizontalCenterCropImage43 is
     * 2131428008 + 8 = 2131428016. horizontalFitCenterImage11 opens the next identical block at
     * 2131428024, sixteen places on. So a CenterCrop id plus 16 gives the FitCenter id with the
     * same digits: horizontalCenterCropImage43 + 16 = 2131428032, the value shown for
     * horizontalFitCenterImage43.
     */
    public static final int horizontalCenterCropImage = 2131428007;
    public static final int horizontalCenterCropImage11 = 2131428008;
    public static final int horizontalCenterCropImage21 = 2131428009;
    public static final int horizontalCenterCropImage22 = 2131428010;
    public static final int horizontalCenterCropImage31 = 2131428011;
    public static final int horizontalCenterCropImage32 = 2131428012;
    public static final int horizontalCenterCropImage33 = 2131428013;
    public static final int horizontalCenterCropImage41 = 2131428014;
    public static final int horizontalCenterCropImage42 = 2131428015;
    public static final int horizontalCenterCropImage43 = 2131428016;
    public static final int horizontalCenterCropImage44 = 2131428017;
    public static final int horizontalCenterCropImage51 = 2131428018;
    public static final int horizontalCenterCropImage52 = 2131428019;
    public static final int horizontalCenterCropImage53 = 2131428020;
    public static final int horizontalCenterCropImage54 = 2131428021;
    public static final int horizontalCenterCropImage55 = 2131428022;
    public static final int horizontalFitCenterImage = 2131428023;
    public static final int horizontalFitCenterImage11 = 2131428024;
    public static final int horizontalFitCenterImage21 = 2131428025;
    public static final int horizontalFitCenterImage22 = 2131428026;
    public static final int horizontalFitCenterImage31 = 2131428027;
    public static final int horizontalFitCenterImage32 = 2131428028;
    public static final int horizontalFitCenterImage33 = 2131428029;
    public static final int horizontalFitCenterImage41 = 2131428030;
    public static final int horizontalFitCenterImage42 = 2131428031;
    public static final int horizontalFitCenterImage43 = 2131428032;
    public static final int horizontalFitCenterImage44 = 2131428033;
    public static final int horizontalFitCenterImage51 = 2131428034;
    public static final int horizontalFitCenterImage52 = 2131428035;
    public static final int horizontalFitCenterImage53 = 2131428036;
    public static final int horizontalFitCenterImage54 = 2131428037;
    public static final int horizontalFitCenterImage55 = 2131428038;
    public static final int horizontal_list_view = 2131428039;
    public static final int ic_navigation = 2131428040;
    public static final int icon = 2131428041;
    public static final int icon_container = 2131428042;
    public static final int icon_frame = 2131428043;
    public static final int icon_group = 2131428044;
    public static final int icon_image = 2131428045;
    public static final int icon_only = 2131428046;
    public static final int icons = 2131428047;
    public static final int ifRoom = 2131428048;
    /**
     * image (2131428049) starts a long image group. imageView (2131428054), image_layout
     * (2131428060) and imageLayout (2131428053) are distinct values, and the camel-case members
     * all precede the underscore members because upper-case letters sort first.
     */
    public static final int image = 2131428049;
    public static final int imageBanner = 2131428050;
    public static final int imageContainer = 2131428051;
    public static final int imageContainerMetroTileExpandable = 2131428052;
    public static final int imageLayout = 2131428053;
    public static final int imageView = 2131428054;
    public static final int imageViewDynamicBanner = 2131428055;
    public static final int image_container = 2131428056;
    public static final int image_default = 2131428057;
    /**
     * Holds 2131428058, between image_default and image_icon, although by name it would sort after
     * image_option_view (2131428062). As with close_vellatro_sheet and vellatro_container, the
     * value follows the declaration's position rather than its name.
     */
    public static final int image_vellatro = 2131428058;
    /**
     * A blank final set to 2131428059 by the static block. It is distinct from icon_image
     * (2131428045) and iv_icon (2131428126), which use the same words in other arrangements.
     */
    public static final int image_icon;
    public static final int image_layout = 2131428060;
    public static final int image_option_container = 2131428061;
    public static final int image_option_view = 2131428062;
    public static final int image_picker = 2131428063;
    public static final int images_rv = 2131428064;
    public static final int imageview_merchant_logo = 2131428065;
    public static final int imageview_splash_logo = 2131428066;
    /**
     * img1, img2 and img3 hold 2131428067 to 2131428069, so imgN is 2131428066 + N for N from 1 to
     * 3. The camel-case imgContacts and the other img names after them do not continue this count.
     */
    public static final int img1 = 2131428067;
    public static final int img2 = 2131428068;
    public static final int img3 = 2131428069;
    public static final int imgContacts = 2131428070;
    public static final int imgDevice = 2131428071;
    public static final int imgLocation = 2131428072;
    public static final int imgSms = 2131428073;
    public static final int imgXiaomiSMS = 2131428074;
    public static final int img_bundle_savings = 2131428075;
    public static final int img_cross = 2131428076;
    public static final int img_digital_attachment = 2131428077;
    public static final int img_f_assured = 2131428078;
    public static final int img_logo = 2131428079;
    public static final int img_physical_attachment = 2131428080;
    public static final int img_play = 2131428081;
    public static final int img_preview = 2131428082;
    public static final int img_product_1 = 2131428083;
    public static final int img_product_2 = 2131428084;
    /**
     * Two spellings of one prefix appear here, used exactly as declared.
     * in_app_notfication_list_layout and in_app_notfication_view are 2131428085 and 2131428086,
     * and eleven in_app_notification_ fields follow from 2131428087 to 2131428097. A text search
     * for one spelling misses the other, and inappnotification_icon (2131428099) uses a third
     * form.
     */
    public static final int in_app_notfication_list_layout = 2131428085;
    public static final int in_app_notfication_view = 2131428086;
    public static final int in_app_notification_bell = 2131428087;
    public static final int in_app_notification_count = 2131428088;
    public static final int in_app_notification_image = 2131428089;
    public static final int in_app_notification_inner_empty_layout = 2131428090;
    public static final int in_app_notification_inner_login_layout = 2131428091;
    public static final int in_app_notification_login_button = 2131428092;
    public static final int in_app_notification_offer_badge = 2131428093;
    public static final int in_app_notification_shop_now_button = 2131428094;
    public static final int in_app_notification_subtitle = 2131428095;
    public static final int in_app_notification_time = 2131428096;
    public static final int in_app_notification_title = 2131428097;
    public static final int in_app_progress_bar = 2131428098;
    public static final int inappnotification_icon = 2131428099;
    public static final int incorrect_login_text = 2131428100;
    public static final int info = 2131428101;
    public static final int infoText = 2131428102;
    public static final int info_layout = 2131428103;
    public static final int inline_image = 2131428104;
    public static final int inputSearch = 2131428105;
    public static final int install_care_widget = 2131428106;
    public static final int internal_page_action_bar_title = 2131428107;
    public static final int invisible = 2131428108;
    public static final int is_out_of_stock = 2131428109;
    public static final int italic = 2131428110;
    /**
     * item1 to item4 are 2131428111 to 2131428114, so itemN equals 2131428110 + N. itemCheckBox
     * and itemTitle come next because upper-case C and T sort after the digits but before the
     * underscore of item_count.
     */
    public static final int item1 = 2131428111;
    public static final int item2 = 2131428112;
    public static final int item3 = 2131428113;
    public static final int item4 = 2131428114;
    public static final int itemCheckBox = 2131428115;
    public static final int itemTitle = 2131428116;
    public static final int item_count = 2131428117;
    public static final int item_divider_bottom_layer = 2131428118;
    public static final int item_divider_top_layer = 2131428119;
    public static final int item_holder_layout = 2131428120;
    public static final int item_touch_helper_previous_elevation = 2131428121;
    public static final int iv_back = 2131428122;
    public static final int iv_checkbox = 2131428123;
    public static final int iv_close = 2131428124;
    public static final int iv_help = 2131428125;
    public static final int iv_icon = 2131428126;
    public static final int iv_image_grid_container = 2131428127;
    public static final int iv_image_grid_first = 2131428128;
    public static final int iv_image_grid_second = 2131428129;
    public static final int iv_image_grid_third = 2131428130;
    public static final int iv_image_with_overlay = 2131428131;
    public static final int iv_item = 2131428132;
    public static final int iv_long_press_circle = 2131428133;
    public static final int iv_long_press_hand = 2131428134;
    public static final int iv_long_press_ring = 2131428135;
    public static final int iv_navigate = 2131428136;
    public static final int iv_onboarding = 2131428137;
    public static final int iv_placeholder = 2131428138;
    public static final int iv_product_image = 2131428139;
    public static final int iv_product_info = 2131428140;
    public static final int iv_search_by_voice = 2131428141;
    public static final int iv_settings = 2131428142;
    /**
     * iv_test_icon_1 to iv_test_icon_6 run from 2131428143 to 2131428148, so iv_test_icon_N is
     * 2131428142 + N. The values are contiguous, so one step past iv_test_icon_6 reaches
     * iv_video_icon (2131428149).
     */
    public static final int iv_test_icon_1 = 2131428143;
    public static final int iv_test_icon_2 = 2131428144;
    public static final int iv_test_icon_3 = 2131428145;
    public static final int iv_test_icon_4 = 2131428146;
    public static final int iv_test_icon_5 = 2131428147;
    public static final int iv_test_icon_6 = 2131428148;
    public static final int iv_video_icon = 2131428149;
    public static final int iyc_info_callout = 2131428150;
    public static final int iyc_offer_callout = 2131428151;
    public static final int label_text_view = 2131428152;
    public static final int labeled = 2131428153;
    public static final int language_list = 2131428154;
    public static final int largeIcon = 2131428155;
    public static final int largeLabel = 2131428156;
    public static final int large_notification = 2131428157;
    public static final int large_notification_timer = 2131428158;
    public static final int last_child = 2131428159;
    public static final int layout = 2131428160;
    public static final int layout_content = 2131428161;
    public static final int layout_password = 2131428162;
    public static final int lazy_loading_view = 2131428163;
    public static final int left = 2131428164;
    public static final int leftLayout = 2131428165;
    public static final int leftView = 2131428166;
    public static final int left_big_card = 2131428167;
    public static final int left_to_right = 2131428168;
    public static final int light = 2131428169;
    public static final int linMsgContainer = 2131428170;
    /**
     * line1 and line3 are consecutive values, 2131428171 and 2131428172, and the class declares no
     * line2. Here the digit in a name does not give the offset between fields.
     */
    public static final int line1 = 2131428171;
    public static final int line3 = 2131428172;
    public static final int linear = 2131428173;
    public static final int linear_layout = 2131428174;
    public static final int linear_title_container = 2131428175;
    public static final int lipsFinishView = 2131428176;
    public static final int lipsFrameLayout = 2131428177;
    public static final int lipsView = 2131428178;
    public static final int listMode = 2131428179;
    public static final int list_item = 2131428180;
    public static final int list_item_child = 2131428181;
    public static final int list_item_header = 2131428182;
    public static final int list_row1 = 2131428183;
    public static final int list_row2 = 2131428184;
    public static final int list_row3 = 2131428185;
    public static final int live_video_indicator = 2131428186;
    public static final int ll_bottom_actions = 2131428187;
    public static final int ll_creative_card_holder_parent = 2131428188;
    public static final int ll_creative_card_video_background = 2131428189;
    public static final int ll_error_prompts = 2131428190;
    public static final int ll_image_buckets = 2131428191;
    public static final int ll_parent_container = 2131428192;
    public static final int ll_select_btn = 2131428193;
    public static final int loaderView = 2131428194;
    public static final int loading_animation = 2131428195;
    public static final int loading_state_shimmer_layout = 2131428196;
    public static final int loading_view = 2131428197;
    public static final int locale_icon_layout = 2131428198;
    public static final int locale_text = 2131428199;
    public static final int locationDetectionStatusLayout = 2131428200;
    public static final int login_data_holder = 2131428201;
    public static final int logo = 2131428202;
    public static final int logo_icon = 2131428203;
    public static final int logo_icon_with_anim = 2131428204;
    public static final int long_card = 2131428205;
    public static final int lottie_layer_name = 2131428206;
    public static final int main_card_availability_text = 2131428207;
    public static final int main_card_oos_layout = 2131428208;
    public static final int main_container = 2131428209;
    public static final int main_content = 2131428210;
    public static final int main_content_coordinator_layout = 2131428211;
    /**
     * marker1 to marker5 are 2131428212 to 2131428216, so markerN equals 2131428211 + N.
     * markerLayout comes right after them at 2131428217, because upper-case L sorts after the
     * digits.
     */
    public static final int marker1 = 2131428212;
    public static final int marker2 = 2131428213;
    public static final int marker3 = 2131428214;
    public static final int marker4 = 2131428215;
    public static final int marker5 = 2131428216;
    public static final int markerLayout = 2131428217;
    public static final int masked = 2131428218;
    public static final int max_price_text = 2131428219;
    public static final int media_actions = 2131428220;
    public static final int menu = 2131428221;
    public static final int menuFrameLayout = 2131428222;
    public static final int menu_all_permissions = 2131428223;
    public static final int menu_button = 2131428224;
    public static final int menu_clear_url = 2131428225;
    public static final int menu_config_override = 2131428226;
    public static final int menu_earn_coin = 2131428227;
    public static final int menu_offer_button = 2131428228;
    public static final int menu_root = 2131428229;
    public static final int menu_test_multiple_permissions = 2131428230;
    public static final int menu_test_permission = 2131428231;
    public static final int menu_url_whitelist = 2131428232;
    public static final int merchant_logo = 2131428233;
    public static final int message = 2131428234;
    public static final int messageText = 2131428235;
    public static final int message_extra = 2131428236;
    public static final int metro_tile_expandable_network_image = 2131428237;
    public static final int metro_tile_expandable_text = 2131428238;
    public static final int metro_tile_text = 2131428239;
    public static final int mic_container = 2131428240;
    public static final int middle = 2131428241;
    public static final int min_price_text = 2131428242;
    public static final int mini = 2131428243;
    /**
     * moEChronometer (2131428244) and moEProgressbar (2131428245) use an upper-case E, while
     * moeRichLandingWebView (2131428249) uses a lower-case one. Upper-case E sorts before
     * lower-case e, so mobileNo, mobile_edit_text and mobilesTile fall between the two groups.
     */
    public static final int moEChronometer = 2131428244;
    public static final int moEProgressbar = 2131428245;
    public static final int mobileNo = 2131428246;
    public static final int mobile_edit_text = 2131428247;
    public static final int mobilesTile = 2131428248;
    public static final int moeRichLandingWebView = 2131428249;
    public static final int moreTile = 2131428250;
    public static final int more_below_container = 2131428251;
    public static final int more_below_text = 2131428252;
    public static final int more_count = 2131428253;
    public static final int more_filters_list = 2131428254;
    public static final int move_to_top_text = 2131428255;
    public static final int mtrl_child_content_container = 2131428256;
    public static final int mtrl_internal_children_alpha_tag = 2131428257;
    public static final int multiply = 2131428258;
    public static final int mwTabLayout = 2131428259;
    public static final int mwViewPager = 2131428260;
    public static final int nameToolbar = 2131428261;
    public static final int native_video_card_fragment_id = 2131428262;
    public static final int native_video_card_linear_layout = 2131428263;
    public static final int native_video_card_widget_container = 2131428264;
    public static final int navBackIcon = 2131428265;
    public static final int nav_tab_view_tracker_tag = 2131428266;
    public static final int navigate = 2131428267;
    public static final int navigation_context = 2131428268;
    public static final int navigation_header_container = 2131428269;
    public static final int negativeButton = 2131428270;
    public static final int nested_coordinator_web_view = 2131428271;
    public static final int network_error_layout = 2131428272;
    public static final int never = 2131428273;
    public static final int new_title_widget = 2131428274;
    public static final int next_btn_container = 2131428275;
    public static final int next_question = 2131428276;
    public static final int no_connect_error_message = 2131428277;
    public static final int no_connect_subtext = 2131428278;
    public static final int no_connection_bottom_layout = 2131428279;
    public static final int node_header = 2131428280;
    public static final int node_items = 2131428281;
    public static final int none = 2131428282;
    public static final int normal = 2131428283;
    public static final int not_now_button = 2131428284;
    public static final int notfound = 2131428285;
    public static final int notification_background = 2131428286;
    public static final int notification_image = 2131428287;
    public static final int notification_main_column = 2131428288;
    public static final int notification_main_column_container = 2131428289;
    public static final int notification_swiperefresh = 2131428290;
    public static final int notification_text = 2131428291;
    public static final int notify_me_banner_image = 2131428292;
    public static final int notify_me_textView = 2131428293;
    public static final int notify_me_title = 2131428294;
    public static final int null_display_message = 2131428295;
    public static final int null_result_layout = 2131428296;
    public static final int null_result_pluggable_view = 2131428297;
    public static final int number_counter = 2131428298;
    /**
     * off is 2131428299 and on is 2131428327, twenty-eight places apart, because every name
     * beginning with offer and the oit, ok, omu group sort between them. The two values have no
     * arithmetic relation.
     */
    public static final int off = 2131428299;
    /**
     * offerImage (2131428300), offer_image (2131428307) and offer_image_view (2131428308) are
     * three different fields. offer_count (2131428305) and offers_container (2131428314) show the
     * same split between the offer_ and offers prefixes.
     */
    public static final int offerImage = 2131428300;
    public static final int offerSummary = 2131428301;
    public static final int offerText = 2131428302;
    public static final int offer_background = 2131428303;
    public static final int offer_content = 2131428304;
    public static final int offer_count = 2131428305;
    public static final int offer_des = 2131428306;
    public static final int offer_image = 2131428307;
    public static final int offer_image_view = 2131428308;
    public static final int offer_layout = 2131428309;
    public static final int offer_row = 2131428310;
    public static final int offer_text_holder = 2131428311;
    public static final int offer_title = 2131428312;
    public static final int offersTile = 2131428313;
    public static final int offers_container = 2131428314;
    public static final int offers_fragment_title = 2131428315;
    public static final int offers_tnc_link = 2131428316;
    public static final int oit = 2131428317;
    public static final int oit_2_action_bar = 2131428318;
    public static final int oit_action_botton = 2131428319;
    public static final int oit_solo_view = 2131428320;
    public static final int ok_button = 2131428321;
    public static final int omu_4grid = 2131428322;
    public static final int omu_card_holder = 2131428323;
    public static final int omu_image = 2131428324;
    public static final int omu_tag = 2131428325;
    public static final int omu_widget = 2131428326;
    public static final int on = 2131428327;
    public static final int onTouch = 2131428328;
    /**
     * onboarding_image and onboarding_text are blank finals given 2131428329 and 2131428330 in the
     * static block. They follow onTouch (2131428328) because upper-case T (84) sorts before
     * lower-case b (98), even though onTouch looks like the shorter name.
     */
    public static final int onboarding_image;
    public static final int onboarding_text;
    public static final int one = 2131428331;
    public static final int option_container = 2131428332;
    /**
     * otp_1 (2131428333) and otp_2 (2131428334) are adjacent, but otp_2_container (2131428335)
     * comes next, so the count stops there. otp_send_1 and otp_send_2 (2131428339 and 2131428340)
     * form a separate pair further on.
     */
    public static final int otp_1 = 2131428333;
    public static final int otp_2 = 2131428334;
    public static final int otp_2_container = 2131428335;
    public static final int otp_cancel = 2131428336;
    public static final int otp_container = 2131428337;
    public static final int otp_save = 2131428338;
    public static final int otp_send_1 = 2131428339;
    public static final int otp_send_2 = 2131428340;
    public static final int otp_view = 2131428341;
    public static final int outer_frame = 2131428342;
    public static final int outline = 2131428343;
    public static final int oval = 2131428344;
    public static final int packed = 2131428345;
    public static final int page_break_container = 2131428346;
    public static final int page_loading = 2131428347;
    public static final int page_progress_loader = 2131428348;
    public static final int page_title = 2131428349;
    /**
     * parentView (2131428356) and parent_view (2131428362) are different fields six apart.
     * parentPanel and parentScrollView also precede every parent_ name, because upper-case letters
     * sort before the underscore.
     */
    public static final int pager = 2131428350;
    public static final int panel = 2131428351;
    public static final int parallax = 2131428352;
    public static final int parent = 2131428353;
    public static final int parentPanel = 2131428354;
    public static final int parentScrollView = 2131428355;
    public static final int parentView = 2131428356;
    public static final int parent_frame_layout = 2131428357;
    public static final int parent_layout = 2131428358;
    public static final int parent_matrix = 2131428359;
    public static final int parent_metro_tile_exp = 2131428360;
    public static final int parent_tab_item_container = 2131428361;
    public static final int parent_view = 2131428362;
    /**
     * partial_review_layout and partial_review_title get 2131428363 and 2131428364 from the static
     * block. They fall between parent_view (2131428362) and password (2131428365).
     */
    public static final int partial_review_layout;
    public static final int partial_review_title;
    public static final int password = 2131428365;
    public static final int passwordview = 2131428366;
    public static final int pay_via_text_view = 2131428367;
    public static final int payments_root_view_id = 2131428368;
    public static final int paynow = 2131428369;
    public static final int pbProcessing = 2131428370;
    public static final int pb_download = 2131428371;
    public static final int pb_otp_wait = 2131428372;
    public static final int pb_preview = 2131428373;
    public static final int pb_right_button = 2131428374;
    public static final int pb_video_rec = 2131428375;
    public static final int pending = 2131428376;
    public static final int percent = 2131428377;
    public static final int permission_description = 2131428378;
    public static final int permission_dialog_container = 2131428379;
    public static final int permission_title = 2131428380;
    public static final int phone_input = 2131428381;
    public static final int phone_input_layout = 2131428382;
    public static final int phonepe_webview = 2131428383;
    /**
     * The pincode names use several joining styles. pincodeEditText (2131428386) and
     * pincode_editText (2131428390) are different fields, as are pincodeEnterLayout (2131428387)
     * and pincode_enter_area (2131428391). The pincode_widget_ fields run from 2131428398 to
     * 2131428401.
     */
    public static final int pie = 2131428384;
    public static final int pin = 2131428385;
    public static final int pincodeEditText = 2131428386;
    public static final int pincodeEnterLayout = 2131428387;
    public static final int pincode_cancelbutton = 2131428388;
    public static final int pincode_clear = 2131428389;
    public static final int pincode_editText = 2131428390;
    public static final int pincode_enter_area = 2131428391;
    public static final int pincode_fieldtext = 2131428392;
    public static final int pincode_pluggable_view = 2131428393;
    public static final int pincode_selected = 2131428394;
    public static final int pincode_submitbutton = 2131428395;
    public static final int pincode_subtext = 2131428396;
    public static final int pincode_text = 2131428397;
    public static final int pincode_widget_change = 2131428398;
    public static final int pincode_widget_start_icon = 2131428399;
    public static final int pincode_widget_subtext = 2131428400;
    public static final int pincode_widget_title = 2131428401;
    public static final int playImageView = 2131428402;
    public static final int play_btn = 2131428403;
    public static final int play_pause_button = 2131428404;
    /**
     * Three prefixes are in play. pmu_ runs from 2131428405 to 2131428418, pmu_v2_ from 2131428419
     * to 2131428429, and pmuv2_ without the underscore from 2131428430 to 2131428434. pmu_v2_
     * sorts before pmuv2_ because the underscore (95) precedes v (118). pmu_v2_title and
     * pmuv2_header_title are therefore unrelated values.
     */
    public static final int pmu_category_image = 2131428405;
    public static final int pmu_discount = 2131428406;
    public static final int pmu_image_option = 2131428407;
    public static final int pmu_main_card_parent = 2131428408;
    public static final int pmu_oos_container = 2131428409;
    public static final int pmu_overlay = 2131428410;
    public static final int pmu_product_image = 2131428411;
    public static final int pmu_product_parent_layout = 2131428412;
    public static final int pmu_selling_price = 2131428413;
    public static final int pmu_spannable_text = 2131428414;
    public static final int pmu_sub_text_view = 2131428415;
    public static final int pmu_swatch_value = 2131428416;
    public static final int pmu_text_view = 2131428417;
    public static final int pmu_title_layout = 2131428418;
    public static final int pmu_v2_discount = 2131428419;
    public static final int pmu_v2_image = 2131428420;
    public static final int pmu_v2_image_container = 2131428421;
    public static final int pmu_v2_image_holder = 2131428422;
    public static final int pmu_v2_mrp = 2131428423;
    public static final int pmu_v2_plus_price = 2131428424;
    public static final int pmu_v2_price_container = 2131428425;
    public static final int pmu_v2_product_cart_tag = 2131428426;
    public static final int pmu_v2_selling_price = 2131428427;
    public static final int pmu_v2_subtitle = 2131428428;
    public static final int pmu_v2_title = 2131428429;
    public static final int pmuv2_content_left_border = 2131428430;
    public static final int pmuv2_content_right_border = 2131428431;
    public static final int pmuv2_header_image = 2131428432;
    public static final int pmuv2_header_title = 2131428433;
    public static final int pmuv2_header_view_all = 2131428434;
    public static final int popupAction = 2131428435;
    public static final int popupImage = 2131428436;
    public static final int popupTitle = 2131428437;
    public static final int popup_button_top_divider = 2131428438;
    public static final int popup_container = 2131428439;
    public static final int popup_exit_view_button = 2131428440;
    public static final int popup_message = 2131428441;
    public static final int popup_save_view_button = 2131428442;
    public static final int popup_top_divider = 2131428443;
    /**
     * positiveButton (2131428444), positive_button (2131428445) and positive_button_view
     * (2131428446) are three neighbouring fields. dialog_positive_button (2131427755) is a fourth,
     * far away, because it sorts under d.
     */
    public static final int positiveButton = 2131428444;
    public static final int positive_button = 2131428445;
    public static final int positive_button_view = 2131428446;
    public static final int posterImage = 2131428447;
    public static final int preActionConfirmationText = 2131428448;
    public static final int prefixText = 2131428449;
    public static final int preorder_tag_view = 2131428450;
    public static final int preview_description_text_view = 2131428451;
    public static final int preview_frame = 2131428452;
    public static final int preview_image = 2131428453;
    public static final int preview_image_view = 2131428454;
    public static final int preview_layout = 2131428455;
    public static final int preview_progress_bar = 2131428456;
    public static final int preview_title_text_view = 2131428457;
    public static final int priceText = 2131428458;
    public static final int price_layout = 2131428459;
    public static final int price_text = 2131428460;
    public static final int price_title_view = 2131428461;
    public static final int pricing_layout = 2131428462;
    public static final int pricing_layout_container = 2131428463;
    public static final int primaryMessage = 2131428464;
    public static final int primaryTitleAnnouncement = 2131428465;
    public static final int prod_list_framelayout = 2131428466;
    /**
     * productImage (2131428467) and product_image (2131428473) are separate fields.
     * productImageContainer (2131428468) and product_image_container (2131428474) form the same
     * kind of pair, six apart.
     */
    public static final int productImage = 2131428467;
    public static final int productImageContainer = 2131428468;
    public static final int productListContainer = 2131428469;
    public static final int productScrollView = 2131428470;
    public static final int product_finder_view_pager = 2131428471;
    public static final int product_fk_assured = 2131428472;
    public static final int product_image = 2131428473;
    public static final int product_image_container = 2131428474;
    public static final int product_image_layout = 2131428475;
    public static final int product_image_repl_first = 2131428476;
    public static final int product_image_repl_second = 2131428477;
    public static final int product_imageview = 2131428478;
    public static final int product_list_ad_image = 2131428479;
    public static final int product_list_group_divider = 2131428480;
    public static final int product_list_group_text = 2131428481;
    public static final int product_list_item_text = 2131428482;
    public static final int product_list_offers_layout = 2131428483;
    public static final int product_list_options_wishlist_image = 2131428484;
    public static final int product_list_product_availability_status = 2131428485;
    public static final int product_list_product_item_checkbox = 2131428486;
    public static final int product_list_product_item_image = 2131428487;
    public static final int product_list_product_item_main_text = 2131428488;
    public static final int product_list_product_item_mrp = 2131428489;
    public static final int product_list_product_item_off = 2131428490;
    public static final int product_list_product_item_price = 2131428491;
    public static final int product_list_product_item_price_layout = 2131428492;
    public static final int product_list_product_item_rating = 2131428493;
    public static final int product_list_product_item_rating_count = 2131428494;
    public static final int product_list_product_item_sub_text = 2131428495;
    public static final int product_list_product_plus_price = 2131428496;
    public static final int product_list_query_text = 2131428497;
    public static final int product_notify_1 = 2131428498;
    public static final int product_page_image_gallery_pager = 2131428499;
    public static final int product_page_image_gallery_thumbnail_layout = 2131428500;
    public static final int product_page_image_gallery_thumbnail_scrollview = 2131428501;
    public static final int product_page_image_indicator = 2131428502;
    public static final int product_page_indicator_container = 2131428503;
    public static final int product_page_offer_list_title = 2131428504;
    public static final int product_page_viewpager = 2131428505;
    public static final int product_visual_browse_1 = 2131428506;
    public static final int product_widget_offer_desc = 2131428507;
    public static final int product_widget_offer_tile = 2131428508;
    public static final int product_widget_overlay = 2131428509;
    public static final int product_widget_primary_image = 2131428510;
    public static final int product_widget_product_image = 2131428511;
    public static final int product_widget_product_status = 2131428512;
    public static final int product_widget_second_image = 2131428513;
    public static final int product_widget_soldout = 2131428514;
    public static final int product_widget_spannable = 2131428515;
    public static final int product_widget_title = 2131428516;
    public static final int productlistfragment_recyclerView = 2131428517;
    public static final int productpagebuilder_image_price_layout1 = 2131428518;
    public static final int productpagebuilder_image_price_layout2 = 2131428519;
    public static final int productpagebuilder_image_price_layout3 = 2131428520;
    public static final int productpagebuilder_offers_border_layout = 2131428521;
    public static final int productpagebuilder_titlenote_border = 2131428522;
    public static final int productpagebuilder_titlenote_layout = 2131428523;
    public static final int products_recycler_view = 2131428524;
    /**
     * Five near-identical names sit here: progress (2131428525), progressBar (2131428526),
     * progressBar2 (2131428527), progress_bar (2131428528) and progressbar (2131428539). Java
     * treats them as different fields, and because each is a plain int, the compiler accepts any
     * of them wherever one is expected.
     */
    public static final int progress = 2131428525;
    public static final int progressBar = 2131428526;
    public static final int progressBar2 = 2131428527;
    public static final int progress_bar = 2131428528;
    /**
     * progress_bar_determinate and progress_bar_indeterminate receive 2131428529 and 2131428530
     * from the static block. The letter d sorts before i, so the determinate field holds the lower
     * value.
     */
    public static final int progress_bar_determinate;
    public static final int progress_bar_indeterminate;
    public static final int progress_bar_red = 2131428531;
    public static final int progress_bar_video = 2131428532;
    public static final int progress_bottom_sheet_load = 2131428533;
    public static final int progress_circular = 2131428534;
    public static final int progress_horizontal = 2131428535;
    public static final int progress_pageload = 2131428536;
    public static final int progress_update_layout = 2131428537;
    public static final int progress_view = 2131428538;
    public static final int progressbar = 2131428539;
    public static final int promotionsContainer = 2131428540;
    public static final int promotions_banner = 2131428541;
    public static final int promotions_banner_list = 2131428542;
    public static final int qna_overflow_menu = 2131428543;
    public static final int quantityCardView = 2131428544;
    public static final int quantity_container = 2131428545;
    public static final int quantity_text = 2131428546;
    public static final int quantity_toggle_button_container = 2131428547;
    public static final int quantity_toggle_container = 2131428548;
    public static final int quantity_tv = 2131428549;
    public static final int question_aspect_view = 2131428550;
    public static final int question_card = 2131428551;
    public static final int question_container = 2131428552;
    public static final int question_text = 2131428553;
    public static final int radial = 2131428554;
    public static final int radio = 2131428555;
    public static final int radio_1 = 2131428556;
    public static final int radio_2 = 2131428557;
    public static final int radio_btn = 2131428558;
    public static final int radio_option = 2131428559;
    public static final int rate_product_image = 2131428560;
    public static final int rate_product_title = 2131428561;
    public static final int rate_stars_text_layout = 2131428562;
    public static final int rate_title_text = 2131428563;
    public static final int rate_view = 2131428564;
    /**
     * ratingBarBottom and ratingBarTop (2131428565 and 2131428566) are separate from
     * rating_bottom_bar and rating_top_bar (2131428568 and 2131428572). Each word order and
     * joining style gets its own value.
     */
    public static final int ratingBarBottom = 2131428565;
    public static final int ratingBarTop = 2131428566;
    public static final int ratingImageView = 2131428567;
    public static final int rating_bottom_bar = 2131428568;
    public static final int rating_layout = 2131428569;
    public static final int rating_subtitle_message = 2131428570;
    public static final int rating_title_message = 2131428571;
    public static final int rating_top_bar = 2131428572;
    /**
     * A blank final set to 2131428573, following rating_top_bar (2131428572). It is distinct from
     * rate_view (2131428564), whose name drops the ing.
     */
    public static final int rating_view;
    public static final int react_action = 2131428574;
    /**
     * A blank final with value 2131428575, between react_action (2131428574) and
     * react_failure_title_text (2131428576). The shorter name comes first because the e of text
     * sorts before the i of title.
     */
    public static final int react_failure_text;
    public static final int react_failure_title_text = 2131428576;
    public static final int react_ip_address = 2131428577;
    public static final int react_launch_view = 2131428578;
    public static final int react_test_id = 2131428579;
    public static final int recommendations_widget = 2131428580;
    public static final int record = 2131428581;
    public static final int rectangle = 2131428582;
    public static final int recyclerView = 2131428583;
    public static final int recycler_progressbar = 2131428584;
    public static final int recycler_view = 2131428585;
    public static final int red_dot_wishlist = 2131428586;
    public static final int ref_image_holder = 2131428587;
    public static final int reference_image = 2131428588;
    public static final int refineoptions = 2131428589;
    public static final int refresh = 2131428590;
    public static final int refresh_page = 2131428591;
    public static final int refresh_page_container = 2131428592;
    public static final int regret = 2131428593;
    public static final int relContacts = 2131428594;
    public static final int relDevice = 2131428595;
    public static final int relHeaderContainer = 2131428596;
    public static final int relLocation = 2131428597;
    public static final int relSMSContainer = 2131428598;
    public static final int relative_layout = 2131428599;
    /**
     * A blank final set to 2131428600, one below report_overflow_menu (2131428601).
     * qna_overflow_menu, at 2131428543, is a separate field with a similar suffix.
     */
    public static final int report_abuse_view_icon;
    public static final int report_overflow_menu = 2131428601;
    public static final int resendCode = 2131428602;
    public static final int resendCodeTimer = 2131428603;
    public static final int resendSwitcher = 2131428604;
    /**
     * resendCode, resendCodeTimer and resendSwitcher (2131428602 to 2131428604) precede resend_1
     * and resend_2 (2131428605 and 2131428606). tv_resend_code (2131429009) is yet another field
     * built from the same words.
     */
    public static final int resend_1 = 2131428605;
    public static final int resend_2 = 2131428606;
    public static final int restart = 2131428607;
    public static final int result_text = 2131428608;
    public static final int retry = 2131428609;
    public static final int retry_btn = 2131428610;
    public static final int reverse = 2131428611;
    public static final int review_aspect_view = 2131428612;
    /**
     * review_author and review_container are blank finals set to 2131428613 and 2131428614.
     * Together with review_text, review_time, review_title and scrollable_review_text, they are
     * the review names the static block fills. review_message, review_prd_title and the rest of
     * the review group are constants, so a switch on an int may use case review_message but not
     * case review_author.
     */
    public static final int review_author;
    public static final int review_container;
    public static final int review_image_container = 2131428615;
    public static final int review_message = 2131428616;
    public static final int review_page_progress_loader = 2131428617;
    public static final int review_prd_title = 2131428618;
    public static final int review_product_image = 2131428619;
    /**
     * review_rate_1 to review_rate_5 are 2131428620 to 2131428624, so review_rate_N equals
     * 2131428619 + N for N from 1 to 5.
     */
    public static final int review_rate_1 = 2131428620;
    public static final int review_rate_2 = 2131428621;
    public static final int review_rate_3 = 2131428622;
    public static final int review_rate_4 = 2131428623;
    public static final int review_rate_5 = 2131428624;
    /**
     * review_text, review_time and review_title take 2131428625 to 2131428627 in the static block.
     * review_title_message (2131428628), right after them, is a constant. So review_title and
     * review_title_message differ both in value and in whether a case label may name them.
     */
    public static final int review_text;
    public static final int review_time;
    public static final int review_title;
    public static final int review_title_message = 2131428628;
    public static final int review_wr_btn = 2131428629;
    public static final int right = 2131428630;
    public static final int rightArrow = 2131428631;
    public static final int rightLayout = 2131428632;
    public static final int right_big_card = 2131428633;
    public static final int right_icon = 2131428634;
    public static final int right_image = 2131428635;
    public static final int right_side = 2131428636;
    public static final int right_side_action_btn = 2131428637;
    public static final int right_to_left = 2131428638;
    public static final int ripple_animation = 2131428639;
    /**
     * The rn_ fields cover 2131428640 to 2131428649. Seven of them begin rn_redbox_, from
     * rn_redbox_dismiss_button to rn_redbox_stack. catalyst_redbox_title (2131427605) shares a
     * word with them but sorts under c, far from this block.
     */
    public static final int rn_dev_server_ip = 2131428640;
    public static final int rn_frame_file = 2131428641;
    public static final int rn_frame_method = 2131428642;
    public static final int rn_redbox_dismiss_button = 2131428643;
    public static final int rn_redbox_line_separator = 2131428644;
    public static final int rn_redbox_loading_indicator = 2131428645;
    public static final int rn_redbox_reload_button = 2131428646;
    public static final int rn_redbox_report_button = 2131428647;
    public static final int rn_redbox_report_label = 2131428648;
    public static final int rn_redbox_stack = 2131428649;
    public static final int root = 2131428650;
    public static final int root_addon_item_price = 2131428651;
    public static final int root_callout = 2131428652;
    public static final int root_certification_learn_more = 2131428653;
    public static final int root_container = 2131428654;
    public static final int root_controls = 2131428655;
    public static final int root_digital_parent = 2131428656;
    public static final int root_main_item_price = 2131428657;
    public static final int root_physical_parent = 2131428658;
    public static final int root_products = 2131428659;
    public static final int root_right_button = 2131428660;
    public static final int root_tip = 2131428661;
    public static final int root_tip_holder = 2131428662;
    public static final int root_title = 2131428663;
    public static final int root_tool_tip = 2131428664;
    public static final int root_view = 2131428665;
    /**
     * Two naming styles count rows. row1 to row3 (2131428666 to 2131428668) follow digit order.
     * row_four, row_three and row_two (2131428669, 2131428671 and 2131428672) follow the spelling
     * of the number words, with row_image_holder (2131428670) between row_four and row_three.
     */
    public static final int row1 = 2131428666;
    public static final int row2 = 2131428667;
    public static final int row3 = 2131428668;
    public static final int row_four = 2131428669;
    public static final int row_image_holder = 2131428670;
    public static final int row_three = 2131428671;
    public static final int row_two = 2131428672;
    public static final int rv = 2131428673;
    public static final int save_for_later_bg_icon = 2131428674;
    public static final int save_for_later_count = 2131428675;
    public static final int save_for_later_icon = 2131428676;
    public static final int save_image_matrix = 2131428677;
    public static final int save_non_transition_alpha = 2131428678;
    public static final int save_scale_type = 2131428679;
    public static final int screen = 2131428680;
    public static final int scroll = 2131428681;
    public static final int scrollIndicatorDown = 2131428682;
    public static final int scrollIndicatorUp = 2131428683;
    public static final int scrollView = 2131428684;
    public static final int scrollable = 2131428685;
    /**
     * A blank final with value 2131428686, placed right after scrollable (2131428685). It has no
     * value relation to review_text (2131428625), although the names overlap.
     */
    public static final int scrollable_review_text;
    public static final int searchFilterLayout = 2131428687;
    public static final int search_again_button = 2131428688;
    public static final int search_autoCompleteTextView = 2131428689;
    public static final int search_badge = 2131428690;
    public static final int search_bar = 2131428691;
    public static final int search_button = 2131428692;
    public static final int search_by_voice_icon = 2131428693;
    public static final int search_close_btn = 2131428694;
    public static final int search_country_name = 2131428695;
    public static final int search_edit = 2131428696;
    public static final int search_edit_frame = 2131428697;
    public static final int search_filters = 2131428698;
    public static final int search_go_btn = 2131428699;
    public static final int search_icon = 2131428700;
    public static final int search_icon_container = 2131428701;
    public static final int search_mag_icon = 2131428702;
    public static final int search_plate = 2131428703;
    public static final int search_src_text = 2131428704;
    public static final int search_using_image_icon = 2131428705;
    public static final int search_voice_btn = 2131428706;
    public static final int search_widget = 2131428707;
    public static final int search_widget_image = 2131428708;
    public static final int search_widget_layout = 2131428709;
    public static final int search_widget_textbox = 2131428710;
    public static final int search_widget_voice = 2131428711;
    /**
     * secondCard, secondItem and secondView (2131428712 to 2131428714) mirror firstCard, firstItem
     * and firstView in name only. Adding a fixed number to a first id does not reliably give the
     * matching second id.
     */
    public static final int secondCard = 2131428712;
    public static final int secondItem = 2131428713;
    public static final int secondView = 2131428714;
    public static final int second_aspect = 2131428715;
    public static final int second_button = 2131428716;
    public static final int second_button_image = 2131428717;
    public static final int second_button_text = 2131428718;
    public static final int secondaryMessage = 2131428719;
    public static final int secondaryTitleAnnouncement = 2131428720;
    public static final int secondary_action_title = 2131428721;
    public static final int secondary_permission_text = 2131428722;
    public static final int section_image = 2131428723;
    /**
     * seek_bar (2131428724) and seekbar (2131428725) are neighbouring fields that differ by one
     * underscore. seekbar_value (2131428726) continues the unseparated spelling, and
     * video_seek_bar (2131429122) is a further field.
     */
    public static final int seek_bar = 2131428724;
    public static final int seekbar = 2131428725;
    public static final int seekbar_value = 2131428726;
    public static final int select_btn = 2131428727;
    public static final int select_dialog_listview = 2131428728;
    public static final int selected = 2131428729;
    public static final int selected_count = 2131428730;
    public static final int selected_filter_count = 2131428731;
    public static final int selected_filters = 2131428732;
    public static final int selected_sort = 2131428733;
    public static final int separatorSummary = 2131428734;
    public static final int separatorTime = 2131428735;
    public static final int separatorView = 2131428736;
    public static final int separator_image = 2131428737;
    public static final int separator_image_second = 2131428738;
    public static final int settings_button = 2131428739;
    public static final int share_bottom_sheet_layout = 2131428740;
    public static final int share_image = 2131428741;
    public static final int share_text = 2131428742;
    public static final int shimmer_view1 = 2131428743;
    public static final int shimmer_view2 = 2131428744;
    public static final int shineImg = 2131428745;
    public static final int shortcut = 2131428746;
    public static final int show = 2131428747;
    public static final int showAtAvailablePin = 2131428748;
    public static final int showButton = 2131428749;
    public static final int showCustom = 2131428750;
    public static final int showHome = 2131428751;
    public static final int showTitle = 2131428752;
    public static final int singleCreative = 2131428753;
    public static final int single_button = 2131428754;
    public static final int single_button_divider = 2131428755;
    public static final int single_confirm_button = 2131428756;
    public static final int skinIndicator = 2131428757;
    public static final int skip_view = 2131428758;
    public static final int slideShowProgressBar = 2131428759;
    public static final int sliding_tabs = 2131428760;
    public static final int smallIcon = 2131428761;
    public static final int smallLabel = 2131428762;
    public static final int small_card1 = 2131428763;
    public static final int small_card2 = 2131428764;
    public static final int small_card3 = 2131428765;
    public static final int small_card4 = 2131428766;
    public static final int small_notification = 2131428767;
    public static final int smu_image_view = 2131428768;
    public static final int smu_product_parent_layout = 2131428769;
    public static final int smu_product_widget = 2131428770;
    public static final int snackbar_action = 2131428771;
    public static final int snackbar_image_view = 2131428772;
    public static final int snackbar_text = 2131428773;
    public static final int snap = 2131428774;
    public static final int snapMargins = 2131428775;
    public static final int snippet_text = 2131428776;
    public static final int software = 2131428777;
    public static final int sold_out = 2131428778;
    public static final int sortByItemLayout = 2131428779;
    public static final int sort_by = 2131428780;
    public static final int sort_by_footer_view = 2131428781;
    public static final int sort_by_image = 2131428782;
    public static final int sort_by_item = 2131428783;
    public static final int sort_by_layout = 2131428784;
    public static final int sort_layout_view = 2131428785;
    public static final int sort_option_text_view_id = 2131428786;
    public static final int sort_text = 2131428787;
    public static final int spacer = 2131428788;
    public static final int speech_view = 2131428789;
    public static final int spherical_view = 2131428790;
    public static final int spinner = 2131428791;
    public static final int splash_root_view = 2131428792;
    public static final int splash_screen_progressBar = 2131428793;
    public static final int splashscreen_icon_view = 2131428794;
    public static final int split_action_bar = 2131428795;
    public static final int spread = 2131428796;
    public static final int spread_inside = 2131428797;
    public static final int src_atop = 2131428798;
    public static final int src_in = 2131428799;
    public static final int src_over = 2131428800;
    public static final int standard = 2131428801;
    public static final int start = 2131428802;
    public static final int static_text = 2131428803;
    public static final int status_bar_latest_event_content = 2131428804;
    public static final int status_message = 2131428805;
    public static final int status_text = 2131428806;
    public static final int stories_pager = 2131428807;
    public static final int storyView = 2131428808;
    public static final int story_progress_view = 2131428809;
    public static final int stretch = 2131428810;
    /**
     * subText (2131428812) and subtext (2131428834) are case variants twenty-two places apart. The
     * sub_ names and subcategorytree_loading_panel sort between them, since upper-case T comes
     * before the underscore and the underscore before c.
     */
    public static final int strike_off_text = 2131428811;
    public static final int subText = 2131428812;
    public static final int subTitleDynamicBanner = 2131428813;
    public static final int sub_filter_layout = 2131428814;
    public static final int sub_filters_list = 2131428815;
    public static final int sub_title = 2131428816;
    public static final int subcategorytree_loading_panel = 2131428817;
    public static final int subheading_text = 2131428818;
    public static final int submenuarrow = 2131428819;
    public static final int submitButton = 2131428820;
    public static final int submit_area = 2131428821;
    public static final int submit_question_button = 2131428822;
    public static final int submit_question_cross = 2131428823;
    public static final int submit_question_edittext_body = 2131428824;
    public static final int submit_question_min_characters_textview = 2131428825;
    public static final int submit_question_view_1_write = 2131428826;
    public static final int submit_question_view_2_success = 2131428827;
    public static final int submit_success_done = 2131428828;
    public static final int submit_success_question_textview = 2131428829;
    public static final int subsampleimageView = 2131428830;
    public static final int substitute_layout = 2131428831;
    public static final int substitute_product_title = 2131428832;
    public static final int substitute_subTitle = 2131428833;
    public static final int subtext = 2131428834;
    public static final int subtitle_1 = 2131428835;
    public static final int subtitle_2 = 2131428836;
    public static final int subtract_btn = 2131428837;
    public static final int summaryText = 2131428838;
    public static final int summary_tv = 2131428839;
    public static final int surface_view = 2131428840;
    public static final int swipe_refresh_home_recycler = 2131428841;
    public static final int switchWidget = 2131428842;
    public static final int tabMode = 2131428843;
    public static final int tab_label_image = 2131428844;
    public static final int tab_label_text = 2131428845;
    public static final int tab_layout = 2131428846;
    public static final int tag_accessibility_actions = 2131428847;
    public static final int tag_accessibility_clickable_spans = 2131428848;
    public static final int tag_accessibility_heading = 2131428849;
    public static final int tag_accessibility_pane_title = 2131428850;
    public static final int tag_action = 2131428851;
    public static final int tag_dont_dispatch = 2131428852;
    public static final int tag_model = 2131428853;
    public static final int tag_on_apply_window_listener = 2131428854;
    public static final int tag_on_receive_content_listener = 2131428855;
    public static final int tag_on_receive_content_mime_types = 2131428856;
    public static final int tag_screen_reader_focusable = 2131428857;
    public static final int tag_state_description = 2131428858;
    public static final int tag_transition_group = 2131428859;
    public static final int tag_unhandled_key_event_manager = 2131428860;
    public static final int tag_unhandled_key_listeners = 2131428861;
    public static final int tag_window_insets_animation_callback = 2131428862;
    public static final int tc_login_button = 2131428863;
    public static final int term_details = 2131428864;
    public static final int test_image = 2131428865;
    public static final int text = 2131428866;
    public static final int text2 = 2131428867;
    public static final int textContainer = 2131428868;
    public static final int textDisclaimer = 2131428869;
    public static final int textDisclaimerContainer = 2131428870;
    public static final int textPath = 2131428871;
    public static final int textSpacerNoButtons = 2131428872;
    public static final int textSpacerNoTitle = 2131428873;
    public static final int textStart = 2131428874;
    /**
     * textView (2131428875) and textView1 (2131428876) are camel-case fields. They come before
     * text_bucket because V sorts before the underscore, and they are unrelated to text_view_1 to
     * text_view_3 further down.
     */
    public static final int textView = 2131428875;
    public static final int textView1 = 2131428876;
    public static final int text_bucket = 2131428877;
    public static final int text_container = 2131428878;
    public static final int text_desc = 2131428879;
    public static final int text_input_layout = 2131428880;
    public static final int text_input_layout_pincode = 2131428881;
    public static final int text_input_password_toggle = 2131428882;
    public static final int text_label = 2131428883;
    public static final int text_layout = 2131428884;
    /**
     * A blank final set to 2131428885, between text_layout (2131428884) and text_new (2131428886).
     * It is separate from message (2131428234), messageText (2131428235) and tv_message
     * (2131429005).
     */
    public static final int text_message;
    public static final int text_new = 2131428886;
    public static final int text_primary = 2131428887;
    public static final int text_secondary = 2131428888;
    public static final int text_subtitle = 2131428889;
    public static final int text_title = 2131428890;
    /**
     * text_view_1 to text_view_3 are 2131428891 to 2131428893, so text_view_N equals 2131428890 +
     * N. textView1 (2131428876) is another field altogether.
     */
    public static final int text_view_1 = 2131428891;
    public static final int text_view_2 = 2131428892;
    public static final int text_view_3 = 2131428893;
    public static final int textinput_counter = 2131428894;
    public static final int textinput_error = 2131428895;
    public static final int textinput_helper_text = 2131428896;
    public static final int texture_view = 2131428897;
    public static final int textview_description = 2131428898;
    public static final int textview_error_description = 2131428899;
    public static final int textview_splash_loading = 2131428900;
    public static final int textview_splash_title = 2131428901;
    public static final int thanks_text = 2131428902;
    public static final int themedLogoView = 2131428903;
    public static final int thirdCard = 2131428904;
    public static final int thirdItem = 2131428905;
    public static final int third_aspect = 2131428906;
    public static final int three_button_layout = 2131428907;
    public static final int thumbImage = 2131428908;
    public static final int thumbnail = 2131428909;
    public static final int thumbnail_image = 2131428910;
    public static final int thumbnail_imageview = 2131428911;
    public static final int thumbnail_recycler_view = 2131428912;
    public static final int tileLayout = 2131428913;
    public static final int time = 2131428914;
    public static final int time_stamp = 2131428915;
    public static final int timelineHolder = 2131428916;
    public static final int timer_container = 2131428917;
    /**
     * The timer countdown fields are not adjacent. timer_hours_remaining is 2131428918,
     * timer_minutes_remaining 2131428920 and timer_seconds_remaining 2131428922, with timer_icon
     * and timer_notif between them. One step up from the hours id reaches timer_icon, not the
     * minutes id.
     */
    public static final int timer_hours_remaining = 2131428918;
    public static final int timer_icon = 2131428919;
    public static final int timer_minutes_remaining = 2131428920;
    public static final int timer_notif = 2131428921;
    public static final int timer_seconds_remaining = 2131428922;
    public static final int timer_text = 2131428923;
    public static final int timer_title_id = 2131428924;
    public static final int title = 2131428925;
    public static final int titleDividerNoCustom = 2131428926;
    public static final int titleDynamicBanner = 2131428927;
    public static final int titleHolder = 2131428928;
    public static final int titleText = 2131428929;
    public static final int titleView = 2131428930;
    public static final int titleViewParent = 2131428931;
    public static final int title_action_bar = 2131428932;
    public static final int title_drop_down_icon = 2131428933;
    public static final int title_layout = 2131428934;
    public static final int title_template = 2131428935;
    public static final int title_text = 2131428936;
    public static final int title_text_id = 2131428937;
    public static final int title_view = 2131428938;
    public static final int title_view_parent = 2131428939;
    public static final int title_wrap = 2131428940;
    public static final int tnc = 2131428941;
    public static final int tnc_progressbar = 2131428942;
    public static final int tnc_webview = 2131428943;
    public static final int toggle_layout = 2131428944;
    public static final int toggle_list_image = 2131428945;
    public static final int toolbar = 2131428946;
    public static final int toolbar_cart_icon = 2131428947;
    public static final int toolbar_guided_nav_icon = 2131428948;
    public static final int toolbar_help_icon = 2131428949;
    public static final int toolbar_home_nav_icon = 2131428950;
    public static final int toolbar_in_app_notification_icon = 2131428951;
    public static final int toolbar_logo_icon = 2131428952;
    public static final int toolbar_menu_icon = 2131428953;
    public static final int toolbar_menu_items = 2131428954;
    public static final int toolbar_search_by_voice = 2131428955;
    public static final int toolbar_search_icon = 2131428956;
    public static final int toolbar_search_using_image = 2131428957;
    public static final int toolbar_title = 2131428958;
    public static final int toolbar_voice_basket_icon = 2131428959;
    public static final int toolbar_wishlist_icon = 2131428960;
    public static final int top = 2131428961;
    public static final int topLeftMetroExpandable = 2131428962;
    public static final int topPanel = 2131428963;
    public static final int topRightMetroExpandable = 2131428964;
    public static final int top_to_bottom = 2131428965;
    public static final int total_count_loading = 2131428966;
    public static final int touch_outside = 2131428967;
    public static final int trainPath = 2131428968;
    public static final int transcribed_text = 2131428969;
    public static final int transition_current_scene = 2131428970;
    public static final int transition_layout_save = 2131428971;
    public static final int transition_position = 2131428972;
    public static final int transition_scene_layoutid_cache = 2131428973;
    public static final int transition_transform = 2131428974;
    public static final int tree_items = 2131428975;
    public static final int tree_node = 2131428976;
    public static final int try_again_button = 2131428977;
    public static final int tutorial_anchor_view = 2131428978;
    public static final int tv_action = 2131428979;
    public static final int tv_action_1 = 2131428980;
    public static final int tv_action_2 = 2131428981;
    public static final int tv_announcement_time = 2131428982;
    public static final int tv_announcement_title = 2131428983;
    public static final int tv_cancel = 2131428984;
    public static final int tv_card_view_holder = 2131428985;
    public static final int tv_change_id = 2131428986;
    public static final int tv_description = 2131428987;
    public static final int tv_disclaimer_text = 2131428988;
    public static final int tv_emoji = 2131428989;
    public static final int tv_error_affordance = 2131428990;
    public static final int tv_error_message = 2131428991;
    public static final int tv_faqItem_content = 2131428992;
    public static final int tv_faqItem_desc = 2131428993;
    public static final int tv_faqItem_title = 2131428994;
    public static final int tv_hint_label = 2131428995;
    public static final int tv_idle_label = 2131428996;
    public static final int tv_image_with_overlay = 2131428997;
    public static final int tv_info_value = 2131428998;
    public static final int tv_install = 2131428999;
    public static final int tv_item = 2131429000;
    public static final int tv_later = 2131429001;
    public static final int tv_left_cta = 2131429002;
    public static final int tv_listening_label = 2131429003;
    public static final int tv_login_error_messages = 2131429004;
    public static final int tv_message = 2131429005;
    public static final int tv_more_info = 2131429006;
    public static final int tv_otp_wait = 2131429007;
    public static final int tv_press_tutorial_text = 2131429008;
    public static final int tv_resend_code = 2131429009;
    public static final int tv_retry_download = 2131429010;
    public static final int tv_right_cta = 2131429011;
    public static final int tv_subtext = 2131429012;
    public static final int tv_text = 2131429013;
    public static final int tv_title = 2131429014;
    public static final int tv_transcribed_text = 2131429015;
    public static final int tv_wait_timer_text = 2131429016;
    public static final int tv_welcomestring_description = 2131429017;
    public static final int two_button_layout = 2131429018;
    /**
     * txtSubTitle (2131429040) and txtSubtitle (2131429041) are neighbours that differ only in the
     * case of one letter. txt_sub_title (2131429063) and txt_subtitle (2131429064) form a similar
     * underscore pair, giving four fields for the same two words.
     */
    public static final int txtBuybackValue = 2131429019;
    public static final int txtCheckPayLater = 2131429020;
    public static final int txtCongratsInfo = 2131429021;
    public static final int txtContactsAllowed = 2131429022;
    public static final int txtContactsDescription = 2131429023;
    public static final int txtContactsTitle = 2131429024;
    public static final int txtDeviceAllowed = 2131429025;
    public static final int txtDeviceDescription = 2131429026;
    public static final int txtDeviceTitle = 2131429027;
    public static final int txtDuration = 2131429028;
    public static final int txtHeaderTitle = 2131429029;
    public static final int txtKnowMore = 2131429030;
    public static final int txtLocationAllowed = 2131429031;
    public static final int txtLocationDescription = 2131429032;
    public static final int txtLocationTitle = 2131429033;
    public static final int txtPendingAmount = 2131429034;
    public static final int txtPermissionErroMsg = 2131429035;
    public static final int txtPrivacyText = 2131429036;
    public static final int txtSMSTitle = 2131429037;
    public static final int txtSmsAllowed = 2131429038;
    public static final int txtSmsDescription = 2131429039;
    public static final int txtSubTitle = 2131429040;
    public static final int txtSubtitle = 2131429041;
    public static final int txtThanks = 2131429042;
    public static final int txtThanksExtra = 2131429043;
    public static final int txtTitle = 2131429044;
    public static final int txtToolbarTitle = 2131429045;
    public static final int txtViewDetails = 2131429046;
    public static final int txt_addon_sub_title = 2131429047;
    public static final int txt_addon_title = 2131429048;
    public static final int txt_btn_add_to_cart = 2131429049;
    public static final int txt_btn_continue = 2131429050;
    public static final int txt_bundle_savings = 2131429051;
    public static final int txt_callout = 2131429052;
    public static final int txt_description = 2131429053;
    public static final int txt_discount = 2131429054;
    public static final int txt_flash = 2131429055;
    public static final int txt_header = 2131429056;
    public static final int txt_main_sub_title = 2131429057;
    public static final int txt_main_title = 2131429058;
    public static final int txt_mrp = 2131429059;
    public static final int txt_plus = 2131429060;
    public static final int txt_price = 2131429061;
    public static final int txt_rating_count = 2131429062;
    public static final int txt_sub_title = 2131429063;
    public static final int txt_subtitle = 2131429064;
    public static final int txt_tip_description = 2131429065;
    public static final int txt_tip_title = 2131429066;
    public static final int txt_title = 2131429067;
    public static final int ugc_aspect_tab_recycler = 2131429068;
    public static final int undo = 2131429069;
    public static final int uniform = 2131429070;
    public static final int unlabeled = 2131429071;
    public static final int up = 2131429072;
    public static final int upload_image_camera = 2131429073;
    public static final int upload_image_gallery = 2131429074;
    public static final int upload_image_header = 2131429075;
    public static final int upload_images_action_button = 2131429076;
    public static final int upload_text = 2131429077;
    /**
     * A blank final set to 2131429078, between upload_text (2131429077) and
     * useGpsLocationContainer (2131429079). It is the last of the upvote and downvote pair by
     * value.
     */
    public static final int upvotecount;
    public static final int useGpsLocationContainer = 2131429079;
    public static final int useGpsLocationTextview = 2131429080;
    public static final int useLogo = 2131429081;
    /**
     * vericode1 to vericode6 are 2131429082 to 2131429087, so vericodeN equals 2131429081 + N. The
     * digits run 1 to 6 with no vericode0, so an index counted from zero needs one added before
     * use.
     */
    public static final int vericode1 = 2131429082;
    public static final int vericode2 = 2131429083;
    public static final int vericode3 = 2131429084;
    public static final int vericode4 = 2131429085;
    public static final int vericode5 = 2131429086;
    public static final int vericode6 = 2131429087;
    public static final int verifySuccess = 2131429088;
    public static final int vertical = 2131429089;
    public static final int verticalImage = 2131429090;
    /**
     * verticalImage11 to verticalImage55 follow the fifteen-entry scheme of card11 and
     * horizontalCenterCropImage11, starting at 2131429091. For example, verticalImage43 is
     * 2131429091 + 8 = 2131429099. From a horizontalCenterCropImage id to the verticalImage id
     * with the same digits the offset is 2131429091 - 2131428008 = 1,083.
     */
    public static final int verticalImage11 = 2131429091;
    public static final int verticalImage21 = 2131429092;
    public static final int verticalImage22 = 2131429093;
    public static final int verticalImage31 = 2131429094;
    public static final int verticalImage32 = 2131429095;
    public static final int verticalImage33 = 2131429096;
    public static final int verticalImage41 = 2131429097;
    public static final int verticalImage42 = 2131429098;
    public static final int verticalImage43 = 2131429099;
    public static final int verticalImage44 = 2131429100;
    public static final int verticalImage51 = 2131429101;
    public static final int verticalImage52 = 2131429102;
    public static final int verticalImage53 = 2131429103;
    public static final int verticalImage54 = 2131429104;
    public static final int verticalImage55 = 2131429105;
    public static final int vg_header = 2131429106;
    public static final int vg_long_press_container = 2131429107;
    public static final int vg_main_container = 2131429108;
    public static final int vg_scrollable_header = 2131429109;
    public static final int video_bt_view_more = 2131429110;
    public static final int video_container = 2131429111;
    public static final int video_current_time = 2131429112;
    public static final int video_duration = 2131429113;
    public static final int video_fullscreen = 2131429114;
    public static final int video_image = 2131429115;
    public static final int video_play = 2131429116;
    public static final int video_player = 2131429117;
    public static final int video_review_controller = 2131429118;
    /**
     * video_review_layout and video_review_root_layout are blank finals set to 2131429119 and
     * 2131429121. The constant video_review_play (2131429120) separates them, because p sorts
     * before r.
     */
    public static final int video_review_layout;
    public static final int video_review_play = 2131429120;
    public static final int video_review_root_layout;
    public static final int video_seek_bar = 2131429122;
    public static final int video_subtext = 2131429123;
    public static final int video_thumbnail_image = 2131429124;
    public static final int video_timer = 2131429125;
    public static final int video_timer_total = 2131429126;
    public static final int video_title = 2131429127;
    public static final int video_title_holder = 2131429128;
    public static final int video_title_layout = 2131429129;
    public static final int video_title_view = 2131429130;
    public static final int video_title_view_parent = 2131429131;
    public static final int video_view = 2131429132;
    public static final int video_view_placeholder = 2131429133;
    public static final int video_volume = 2131429134;
    public static final int video_volume_container = 2131429135;
    public static final int video_widget_container = 2131429136;
    /**
     * viewFlipper's four suffixed variants are ordered by spelling, Five, Four, Three, Two, giving
     * 2131429138 to 2131429141. viewFlipperTwo has the highest value of the group, and the plain
     * viewFlipper is 2131429137.
     */
    public static final int viewFlipper = 2131429137;
    public static final int viewFlipperFive = 2131429138;
    public static final int viewFlipperFour = 2131429139;
    public static final int viewFlipperThree = 2131429140;
    public static final int viewFlipperTwo = 2131429141;
    public static final int viewSeparator = 2131429142;
    public static final int viewSeparator2 = 2131429143;
    public static final int view_mask = 2131429144;
    public static final int view_more_offer = 2131429145;
    public static final int view_more_offer_rotate = 2131429146;
    public static final int view_more_text = 2131429147;
    public static final int view_offset_helper = 2131429148;
    public static final int view_pager_image_indicator_overlay = 2131429149;
    public static final int view_pager_image_indicator_underlay = 2131429150;
    public static final int view_result = 2131429151;
    public static final int view_tag_instance_handle = 2131429152;
    public static final int view_tag_native_id = 2131429153;
    public static final int view_tracker_tag = 2131429154;
    public static final int view_tree_lifecycle_owner = 2131429155;
    public static final int view_trigger_by_tag = 2131429156;
    public static final int visible = 2131429157;
    public static final int visible_removing_fragment_view_tag = 2131429158;
    public static final int visual_error_action = 2131429159;
    public static final int visual_error_description = 2131429160;
    public static final int visual_error_layout = 2131429161;
    public static final int visual_error_or_text = 2131429162;
    public static final int visual_error_secondary_action_text = 2131429163;
    public static final int visual_progress_header_view = 2131429164;
    public static final int visual_progress_title_view = 2131429165;
    public static final int visual_title_image = 2131429166;
    public static final int visual_title_results_count = 2131429167;
    public static final int voice_basket = 2131429168;
    public static final int voice_basket_icon = 2131429169;
    public static final int voice_onboarding = 2131429170;
    public static final int webview = 2131429171;
    public static final int webview_container = 2131429172;
    public static final int when_playing = 2131429173;
    public static final int wide = 2131429174;
    public static final int widget_action_button = 2131429175;
    public static final int widget_container = 2131429176;
    public static final int widget_model = 2131429177;
    public static final int widget_page_info = 2131429178;
    public static final int widget_subtext = 2131429179;
    public static final int widget_timer_text = 2131429180;
    public static final int widget_title = 2131429181;
    public static final int widget_title_text = 2131429182;
    /**
     * wishlistIcon (2131429185) and wishlist_icon (2131429186) are adjacent and distinct.
     * toolbar_wishlist_icon (2131428960) is a third field, sorted under t.
     */
    public static final int wish_list_bottom_bar_clear_wishList_button = 2131429183;
    public static final int wish_list_bottom_bar_save_wishList_button = 2131429184;
    public static final int wishlistIcon = 2131429185;
    public static final int wishlist_icon = 2131429186;
    public static final int withText = 2131429187;
    public static final int wrap = 2131429188;
    public static final int wrap_container = 2131429189;
    public static final int wrap_content = 2131429190;
    public static final int write_review = 2131429191;
    public static final int write_review_action_button = 2131429192;
    public static final int write_review_text = 2131429193;
    /**
     * x and y are adjacent at 2131429194 and 2131429195, but z is 2131429201.
     * youtubeFragmentContainer, youtube_button, youtube_player, yt1_player and yt_player all sort
     * between y and z.
     */
    public static final int x = 2131429194;
    public static final int y = 2131429195;
    public static final int youtubeFragmentContainer = 2131429196;
    public static final int youtube_button = 2131429197;
    public static final int youtube_player = 2131429198;
    public static final int yt1_player = 2131429199;
    public static final int yt_player = 2131429200;
    public static final int z = 2131429201;
    public static final int zero_count_layout = 2131429202;
    /**
     * zoom closes the run at 2131429203, which equals 2131427328 + 1,875. That matches 1,876
     * fields stepping up by one from ALT.
     */
    public static final int zoom = 2131429203;

    // Assigned at class initialisation, so these ids are not compile-time constants.
    static {
        // The static block runs once, during class initialisation. Constant fields already hold
        // their values by then, while each blank final reads as 0 until its line here runs. The
        // assignments are listed in increasing value order, from 2131427338 to 2131429121. Each
        // blank final must be assigned exactly once here, so deleting a line or repeating an
        // assignment makes the class fail to compile.
        about_app_text = 2131427338;
        appBar = 2131427443;
        button = 2131427540;
        button_update_later = 2131427553;
        button_update_now = 2131427554;
        close_vellatro_sheet = 2131427655;
        container = 2131427672;
        copy_clipboard = 2131427690;
        downvotecount = 2131427769;
        // Listed by value between downvotecount (2131427769) and full_review_layout (2131427957),
        // not by name. That keeps the block's assignments in strictly increasing numeric order.
        vellatro_container = 2131427913;
        full_review_layout = 2131427957;
        full_review_rating_view = 2131427958;
        go_to_play = 2131427968;
        image_icon = 2131428059;
        onboarding_image = 2131428329;
        onboarding_text = 2131428330;
        partial_review_layout = 2131428363;
        partial_review_title = 2131428364;
        progress_bar_determinate = 2131428529;
        progress_bar_indeterminate = 2131428530;
        rating_view = 2131428573;
        react_failure_text = 2131428575;
        report_abuse_view_icon = 2131428600;
        review_author = 2131428613;
        review_container = 2131428614;
        review_text = 2131428625;
        review_time = 2131428626;
        review_title = 2131428627;
        scrollable_review_text = 2131428686;
        text_message = 2131428885;
        upvotecount = 2131429078;
        video_review_layout = 2131429119;
        // The last assignment, 2131429121, is still below zoom (2131429203). Every value set in
        // this block lies inside the range the constants already span, so nothing here extends the
        // run.
        video_review_root_layout = 2131429121;
    }
}
