/*
 * Exposes menu ids: crop_image_menu is a fixed number, and the other three are copied from the
 * generated R.menu class when Menu2 initializes.
 */
package resources;

import com.flipkart.shopsy.R;

public final class Menu2 {
    public static final int crop_image_menu = 2131689472;
    public static final int menu_image_crop;
    public static final int menu_image_crop_rotate;
    public static final int menu_image_crop_rotate_last;

    static {
        menu_image_crop = R.menu.menu_image_crop;
        menu_image_crop_rotate = R.menu.menu_image_crop_rotate;
        menu_image_crop_rotate_last = R.menu.menu_image_crop_rotate_last;
    }
}
