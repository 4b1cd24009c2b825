package app.ui;

import app.product.model.ProductPriceDetail;

public class ProductPricing extends ProductPriceDetail {
    /**
     * The primitive count reads 0 when absent. The price fields come from ProductPriceDetail.
     */
    public int count;
}
