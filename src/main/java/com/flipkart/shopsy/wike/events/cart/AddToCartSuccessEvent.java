package com.flipkart.shopsy.wike.events.cart;

/**
 * Posted on a page's event bus once an item was added to the cart.
 */
public class AddToCartSuccessEvent {
}
