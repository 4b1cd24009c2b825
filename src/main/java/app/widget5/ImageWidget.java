/*
 * Component pairing an ImageComponent with a separate url string.
 */
package app.widget5;

import app.ui.BaseComponent;
import app.ui.ImageComponent;

public class ImageWidget extends BaseComponent {
    public ImageComponent image;
    public String url;
}
