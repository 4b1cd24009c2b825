package com.flipkart.shopsy.wike.events.actions;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

/**
 * Posted to add a product to the wishlist.
 */
public class AddToWishListEvent2 {
    public final String productId;
    public final RenderableAction action;

    public AddToWishListEvent2(String productId, RenderableAction action) {
        this.productId = productId;
        this.action = action;
    }
}
