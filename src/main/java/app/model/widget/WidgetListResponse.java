package app.model.widget;

import app.model8.ListSection;
import app.product.model.ProductDetailData;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Concrete subclass that fixes ListSection's element type to ProductDetailData at runtime.
 */
public class WidgetListResponse extends ListSection<ProductDetailData> {

    public List<ValueWrapper<ProductDetailData>> renderableComponents;
}
