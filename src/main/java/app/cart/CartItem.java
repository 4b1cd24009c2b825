package app.cart;

import producttracking.AttachedProductTracking;

import java.io.Serializable;

/**
 * The cart line of an item added to the cart: the listing it was added as.
 */
public class CartItem implements Serializable {
    public String listingId;
    /** The product this item is attached to, if any. */
    public AttachedProductTracking attachInfo;
}
