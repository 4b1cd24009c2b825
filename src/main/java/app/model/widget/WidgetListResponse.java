/*
 * Typed ListSection of ProductDetailData entries that adds no fields of its own.
 */
package app.model.widget;

import app.model8.ListSection;
import app.product.model.ProductDetailData;

public class WidgetListResponse extends ListSection<ProductDetailData> {

}
