package resources;

public final class Menu2 {
    public static final int crop_image_menu = 2131689472;
    /**
     * These blank finals are assigned below, so readers do not inline them.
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
