/*
 * Adds width and height fields, both starting at zero, to ImageComponent.
 */
package model.product;

import app.ui.ImageComponent;

public class SizeModel extends ImageComponent {
    public int width = 0;

    public int height = 0;
}
