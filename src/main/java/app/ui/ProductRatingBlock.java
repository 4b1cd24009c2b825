/*
 * Titled block pairing a wrapped ProductTagList with a wrapped ProductRatingWidget.
 */
package app.ui;

import wrapper.ValueWrapper;
import app.product.model.ProductRatingWidget;
import app.product.model.ProductTagList;

public class ProductRatingBlock extends BaseComponent {
    public String title;
    public ValueWrapper<ProductTagList> tags;
    public ValueWrapper<ProductRatingWidget> ratings;
}
