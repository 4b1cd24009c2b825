package app.screen;

import java.util.List;
import java.util.Map;

import app.product.model.ProductPageData;
import app.catalog.PaymentOption;
import wrapper.ValueWrapper;

import app.model8.BaseEntity;

/**
 * metadata holds a PaymentOption and payment holds a ProductPageData, the reverse of the pairing in
 * CheckoutScreen.
 */
public class CategoryScreen extends BaseEntity {
    public Map<String, List<String>> cards;
    public ValueWrapper<PaymentOption> metadata;
    public ValueWrapper<ProductPageData> payment;
}
