/*
 * Pairs one wrapped image and one wrapped text with a list of wrapped widgets, each of which is
 * wrapped on its own.
 */
package language;

import app.product.model.ProductBaseWidget;
import app.ui.ImageComponent;
import app.ui.TitleText;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by RenderableTextAdapter.
 */
public class RenderableText implements Serializable {
    public ValueWrapper<ImageComponent> image;
    public ValueWrapper<TitleText> text;
    public List<ValueWrapper<ProductBaseWidget>> renderableComponents;
}
