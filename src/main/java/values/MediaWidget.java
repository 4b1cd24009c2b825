/*
 * A type tag, an image, product content data, a background colour string and a MediaValue, each
 * left null until set.
 */
package values;

import app.product.model.ProductContentData;
import app.ui.ImageComponent;
import app.ui.MediaValue;
import java.io.Serializable;

/**
 * Model read and written by MediaWidgetTypeAdapter.
 */
public class MediaWidget implements Serializable {
    public String type;
    public ImageComponent imageValue;
    public ProductContentData data;
    public String bgColor;
    public MediaValue mediaValue;
}
