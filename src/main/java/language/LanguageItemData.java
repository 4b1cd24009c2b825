/*
 * Holds one selectable language option card: a header, a footer button, images for the selected
 * and unselected states, title and subtitle texts, and plain strings for its description, error,
 * disclaimer and separator text. Most parts are each wrapped in a ValueWrapper.
 */
package language;

import app.product.model.ProductBaseWidget;
import app.ui.ImageComponent;
import app.ui.TitleText;
import app.model4.WidgetHeader;
import java.io.Serializable;
import wrapper.ValueWrapper;

/**
 * Model read and written by SelectionCardAdapter.
 */
public class LanguageItemData implements Serializable {
    public ValueWrapper<WidgetHeader> header;
    public ValueWrapper<ProductBaseWidget> footerButton;
    public String type;
    public ValueWrapper<ImageComponent> image;
    public ValueWrapper<ImageComponent> selectionImage;
    public ValueWrapper<ImageComponent> nonSelectionImage;
    public ValueWrapper<TitleText> title;
    public ValueWrapper<TitleText> imageSubText;
    public ValueWrapper<TitleText> imageText;
    public ValueWrapper<TitleText> subtitle;
    public String description;
    public String errorText;
    public String disclaimerText;
    public String separatorText;
}
