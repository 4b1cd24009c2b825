/*
 * Holds a swatch selector, a ratings block, primary and secondary actions and a list of options,
 * each in a ValueWrapper. The two actions differ in type: primaryAction wraps ProductLinkData,
 * while secondaryAction wraps ProductPageData.
 */
package app.model.screen;

import app.cart.model.WidgetData2;
import app.product.model.ProductLinkData;
import app.product.model.ProductPageData;
import app.product.model.ProductRatingData;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by SwatchDataAdapter.
 */
public class ActionWidget implements Serializable {
    public ValueWrapper<ProductPageData> swatchComponent;
    public ValueWrapper<ProductRatingData> ratingsAndReviews;
    public ValueWrapper<ProductLinkData> primaryAction;
    public ValueWrapper<ProductPageData> secondaryAction;
    public List<ValueWrapper<WidgetData2>> options;
}
