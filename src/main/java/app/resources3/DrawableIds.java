/*
 * Holds the integer IDs for the Google sign-in button and logo drawables as public static final
 * int constants. These are compile-time constants, so Java inlines them into calling classes. A
 * changed value takes effect there only after those classes are recompiled.
 */
package app.resources3;

/**
 * Drawable resource IDs.
 */
public final class DrawableIds
{
    /**
     * The common_ entries, from here to the text_light_normal_background entry, form one unbroken
     * ascending run of IDs. Each value must keep matching the drawable it names in the resource
     * table.
     */
    public static final int common_full_open_on_phone = 0x7f0800f9;
    public static final int common_google_signin_btn_icon_dark = 0x7f0800fa;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800fb;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800fc;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800fd;
    public static final int common_google_signin_btn_icon_disabled = 0x7f0800fe;
    public static final int common_google_signin_btn_icon_light = 0x7f0800ff;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f080100;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f080101;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080102;
    public static final int common_google_signin_btn_text_dark = 0x7f080103;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f080104;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f080105;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080106;
    public static final int common_google_signin_btn_text_disabled = 0x7f080107;
    public static final int common_google_signin_btn_text_light = 0x7f080108;
    public static final int common_google_signin_btn_text_light_focused = 0x7f080109;
    public static final int common_google_signin_btn_text_light_normal = 0x7f08010a;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f08010b;
    /**
     * The two googleg icons form a separate, consecutive pair, apart from the sign-in button run.
     */
    public static final int googleg_disabled_color_18 = 0x7f08017f;
    public static final int googleg_standard_color_18 = 0x7f080180;

}
