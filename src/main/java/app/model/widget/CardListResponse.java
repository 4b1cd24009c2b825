/*
 * Typed ListSection of ProductExtendedWidget entries that adds no fields of its own.
 */
package app.model.widget;

import app.model8.ListSection;
import app.product.model.ProductExtendedWidget;

public class CardListResponse extends ListSection<ProductExtendedWidget> {

}
