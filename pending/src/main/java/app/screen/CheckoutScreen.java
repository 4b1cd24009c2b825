package app.screen;

import java.util.List;

import app.product.model.ProductPageData;
import app.catalog.PaymentOption;
import app.common.Wrapper;
import app.widget.ContentWidget;

/**
 * Inherits analytics and data from CartScreen, so metadata is a second ProductPageData wrapper.
 */
public class CheckoutScreen extends CartScreen {
    public List<Wrapper<ContentWidget>> widgets;
    public Wrapper<PaymentOption> payment;
    public Wrapper<ProductPageData> metadata;
}
