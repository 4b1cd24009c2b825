/*
 * A type tag, an image and a TitleText each in a ValueWrapper, and a list of wrapped
 * ProductBaseWidget components.
 */
package vernacularmodel;

import app.product.model.ProductBaseWidget;
import app.ui.ImageComponent;
import app.ui.TitleText;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by VernacularWidgetAdapter.
 */
public class VernacularWidget implements Serializable {
    public String type;
    /**
     * Boxed Integer, so an absent ttl stays null rather than 0.
     */
    public Integer ttl;
    public ValueWrapper<ImageComponent> image;
    public ValueWrapper<TitleText> text;
    public java.util.List<ValueWrapper<ProductBaseWidget>> renderableComponents;
}
