/*
 * Serializable cart entry that groups an item's cart id and quantity with its product content,
 * pricing navigation, delivery and fulfillment callouts, offer claim and wrapped product options.
 */
package app.catalog;

import lockin.ClaimInfo;

import app.product.model.ProductContentData;

import app.cart.model.NavigationData;

import app.ui.CalloutData;

import app.claim.Claim;

import wrapper.ValueWrapper;

import java.io.Serializable;

public class CartItem implements Serializable {

    public String cartId;
    public String quantity;
    public NavigationData pricing;
    public ProductContentData product;
    public CalloutData deliveryInfo;
    public CalloutData fulfillment;
    public ClaimInfo offerInfo;
    public ValueWrapper<ProductContentData> options;
}
