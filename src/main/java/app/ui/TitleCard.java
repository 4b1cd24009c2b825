/*
 * Serializable card of image, text pairs, DetailedRecord, NavigationData, lists of wrapped
 * ProductAttributeItem and KeyedRecord, and tags; WidgetHeader uses it for style and
 * headerDetailsValue.
 */
package app.ui;

import wrapper.ValueWrapper;
import app.cart.model.NavigationData;
import app.cart.model.TextPair;
import app.product.model.ProductAttributeItem;
import java.io.Serializable;
import java.util.List;

public class TitleCard implements Serializable {
    public ImageComponent image;
    public List<TextPair> texts;
    public DetailedRecord details;
    public NavigationData navigation;
    public List<ValueWrapper<ProductAttributeItem>> attributes;
    public List<ValueWrapper<KeyedRecord>> primaryItems, secondaryItems;

    /**
     * title and subTitle are lists of wrapped KeyedRecord, not strings, and optionsAction reuses
     * NavigationData.
     */
    public List<ValueWrapper<KeyedRecord>> title;
    public List<ValueWrapper<KeyedRecord>> subTitle;
    public List<ValueWrapper<ProductAttributeItem>> richSubTitle;
    public NavigationData optionsAction;
    public DetailedRecord ctaValue;
    public List<TextPair> tags;
}
