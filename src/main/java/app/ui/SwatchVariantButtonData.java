/*
 * Extends ActionWidget with wrapped EnabledRecord states, a wrapped ProductPageData swatch, a
 * wrapped ProductLinkData size chart and a list of wrapped WidgetData2 callouts.
 */
package app.ui;

import wrapper.ValueWrapper;
import app.model.screen.ActionWidget;
import app.cart.model.WidgetData2;
import app.product.model.ProductLinkData;
import app.product.model.ProductPageData;
import java.util.List;

public class SwatchVariantButtonData extends ActionWidget {
    public ValueWrapper<EnabledRecord> enabledState;

    public ValueWrapper<ProductPageData> singleAttributeSwatch;
    public ValueWrapper<ProductLinkData> sizeChartData;
    public ValueWrapper<EnabledRecord> moreVariantsButton;
    public List<ValueWrapper<WidgetData2>> callouts;
}
