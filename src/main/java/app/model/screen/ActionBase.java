/*
 * Pairs a primary wrapped page-data item with a secondary wrapped rating-data item; either may be
 * null.
 */
package app.model.screen;

import app.product.model.ProductPageData;
import app.product.model.ProductRatingData;
import java.io.Serializable;
import wrapper.ValueWrapper;

/**
 * Model read and written by SwatchComponentTypeAdapter.
 */
public class ActionBase implements Serializable {
    public ValueWrapper<ProductPageData> primary;
    public ValueWrapper<ProductRatingData> secondary;
}
