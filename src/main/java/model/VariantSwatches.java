/*
 * Groups the wrapped parts of a variant swatch area: ratings and reviews, size chart data, two
 * swatch forms, callouts and a more-variants button.
 */
package model;

import app.product.model.ProductPageData;
import app.catalog.PaymentOption;
import app.catalog.RatingBlock;
import java.io.Serializable;
import java.util.List;
import app.widget5.ContentWidget;
import wrapper.ValueWrapper;

/**
 * Model read and written by VariantSwatchesTypeAdapter.
 */
public class VariantSwatches implements Serializable {
    public ValueWrapper<RatingBlock> ratingsAndReviews;
    public ValueWrapper<PaymentOption> sizeChartData;
    /**
     * Same wrapped type as singleAttributeSwatch below; only the field chosen tells the two forms
     * apart.
     */
    public ValueWrapper<ProductPageData> swatch;
    public ValueWrapper<ProductPageData> singleAttributeSwatch;
    public List<ValueWrapper<ContentWidget>> callouts;
    public ValueWrapper<MoreVariantsButton> moreVariantsButton;
}
