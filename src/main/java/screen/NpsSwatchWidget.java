/*
 * Groups a swatch widget's parts, each in a ValueWrapper: a swatch component, ratings block, size
 * chart data, single-attribute swatch and a list of callouts.
 */
package screen;

import app.product.model.ProductPageData;
import app.catalog.PaymentOption;
import app.catalog.RatingBlock;
import app.widget5.ContentWidget;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by NpsSwatchWidgetTypeAdapter.
 */
public class NpsSwatchWidget implements Serializable {
    public ValueWrapper<ProductPageData> swatchComponent;
    public ValueWrapper<RatingBlock> ratingsAndReviews;
    public ValueWrapper<PaymentOption> sizeChartData;
    /**
     * Same ProductPageData type as swatchComponent, held in a separate slot.
     */
    public ValueWrapper<ProductPageData> singleAttributeSwatch;
    public List<ValueWrapper<ContentWidget>> callouts;
}
