/*
 * Pairs the swatch component with size chart data, both wrapped, plus URL parameters in which each
 * name maps to a list of values.
 */
package app.screen;

import app.product.model.ProductPageData;
import app.catalog.PaymentOption;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import wrapper.ValueWrapper;

/**
 * Model read and written by SwatchSizeChartTypeAdapter.
 */
public class SwatchSizeChartData implements Serializable {
    public ValueWrapper<ProductPageData> swatchComponent;
    public ValueWrapper<PaymentOption> sizeChartData;
    public Map<String, List<String>> urlParams;
}
