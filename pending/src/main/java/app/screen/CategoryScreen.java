package app.screen;

import java.util.List;
import java.util.Map;

import app.catalog.CartSummary;
import app.catalog.PaymentOption;
import app.common.Wrapper;

import app.model8.BaseEntity;

/**
 * metadata holds a PaymentOption and payment holds a CartSummary, the reverse of the pairing in
 * CheckoutScreen.
 */
public class CategoryScreen extends BaseEntity {
    public Map<String, List<String>> cards;
    public Wrapper<PaymentOption> metadata;
    public Wrapper<CartSummary> payment;
}
