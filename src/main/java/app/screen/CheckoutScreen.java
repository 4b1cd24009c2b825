package app.screen;

import java.util.List;

import app.product.model.ProductPageData;
import app.catalog.PaymentOption;
import wrapper.ValueWrapper;
import app.widget5.ContentWidget;

/**
 * Inherits analytics and data from CartScreen, so metadata is a second ProductPageData wrapper.
 */
public class CheckoutScreen extends CartScreen {
    public List<ValueWrapper<ContentWidget>> widgets;
    public ValueWrapper<PaymentOption> payment;
    public ValueWrapper<ProductPageData> metadata;
}
