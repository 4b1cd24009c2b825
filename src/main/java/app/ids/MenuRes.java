package app.ids;

public final class MenuRes {
    public static final int crop_image_menu = 2131689472;
    /**
     * Blank finals set below, so they are neither inlined nor usable as case labels.
     */
    public static final int menu_image_crop;
    public static final int menu_image_crop_rotate;
    public static final int menu_image_crop_rotate_last;

    static {
        menu_image_crop = 2131689475;
        menu_image_crop_rotate = 2131689476;
        menu_image_crop_rotate_last = 2131689477;
    }
}
