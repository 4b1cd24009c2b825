/*
 * Order record extending ReviewEntry with billing, shipping and item collections, a status,
 * payment measurement and a boxed order id that can be null.
 */
package app.legacy.order;

import productmodels.ReviewEntry;

import model.OrderStatus;

import app.catalog.ItemCollection;
import app.catalog.Measurement;

public class OrderDetail extends ReviewEntry {
    public ItemCollection billingInfo;
    public ItemCollection shippingInfo;

    public OrderStatus orderStatus;

    public Measurement paymentInfo;
    public ItemCollection itemList;
    public Long orderId;
}
