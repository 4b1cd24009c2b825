/*
 * Holds two ImageComponent lists, images and imageValues; OrderStateAction wraps it twice.
 */
package app.ui;

import java.util.List;

public class ImageValuesWidget extends BaseComponent {
    public List<ImageComponent> images;

    public List<ImageComponent> imageValues;
}
