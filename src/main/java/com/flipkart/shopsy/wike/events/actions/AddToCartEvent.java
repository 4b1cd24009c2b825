/*
 * Carries the product and listing ids to add to the cart, together with the action that asked for
 * it, in final fields.
 */
package com.flipkart.shopsy.wike.events.actions;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

/**
 * Posted to add a product's listing to the cart.
 */
public class AddToCartEvent {
    public final String productId;
    public final String listingId;
    public final RenderableAction action;

    public AddToCartEvent(String productId, String listingId, RenderableAction action) {
        this.productId = productId;
        this.listingId = listingId;
        this.action = action;
    }
}
