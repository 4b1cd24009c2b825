package app.screen;

import app.product.model.ProductPageData;
import app.catalog.RatingBlock;
import app.common.Wrapper;

import app.model8.BaseEntity;

public class CartScreen extends BaseEntity {
    public Wrapper<RatingBlock> analytics;
    public Wrapper<ProductPageData> data;
}
