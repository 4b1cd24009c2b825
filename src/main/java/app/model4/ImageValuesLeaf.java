/*
 * Two independent lists of image Pages, images and imageValues.
 */
package app.model4;

import java.util.List;

public class ImageValuesLeaf extends BaseModel{
    public List<Page> images;

    public List<Page> imageValues;
}
