/*
 * BaseEntity subclass holding a RatingBlock wrapper in analytics and a ProductPageData wrapper in
 * data.
 */
package app.screen;

import app.product.model.ProductPageData;
import app.catalog.RatingBlock;
import wrapper.ValueWrapper;

import app.model8.BaseEntity;

public class CartScreen extends BaseEntity {
    public ValueWrapper<RatingBlock> analytics;
    public ValueWrapper<ProductPageData> data;
}
