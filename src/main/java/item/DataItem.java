/*
 * Component that pairs an image, a badge descriptor and a text label.
 */
package item;

import bottombar.BadgeDescriptor;

import app.ui.BaseComponent;
import app.ui.ImageComponent;

public class DataItem extends BaseComponent {

    public ImageComponent extra;
    public BadgeDescriptor meta;
    public String label;


}
