/*
 * BaseComponent subtype holding a single ImageComponent field.
 */
package app.ui;

public class ImageItemData extends BaseComponent {
    public ImageComponent image;
}
