/*
 * Names four menu identifiers: one is a literal, and three are copied from the generated R.menu
 * class.
 */
package app.ids;

import com.flipkart.shopsy.R;

public final class MenuRes {
    public static final int crop_image_menu = 2131689472;
    public static final int menu_image_crop;
    public static final int menu_image_crop_rotate;
    public static final int menu_image_crop_rotate_last;

    static {
        // This runs once at class initialization, so these three take whatever values R.menu holds
        // then.
        menu_image_crop = R.menu.menu_image_crop;
        menu_image_crop_rotate = R.menu.menu_image_crop_rotate;
        menu_image_crop_rotate_last = R.menu.menu_image_crop_rotate_last;
    }
}
