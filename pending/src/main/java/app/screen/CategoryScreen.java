package app.screen;

import java.util.List;
import java.util.Map;

import app.product.model.ProductPageData;
import app.catalog.PaymentOption;
import app.common.Wrapper;

import app.model8.BaseEntity;

/**
 * metadata holds a PaymentOption and payment holds a ProductPageData, the reverse of the pairing in
 * CheckoutScreen.
 */
public class CategoryScreen extends BaseEntity {
    public Map<String, List<String>> cards;
    public Wrapper<PaymentOption> metadata;
    public Wrapper<ProductPageData> payment;
}
