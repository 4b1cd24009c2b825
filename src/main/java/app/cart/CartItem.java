package app.cart;

import java.io.Serializable;

/**
 * The cart line of an item added to the cart: the listing it was added as.
 */
public class CartItem implements Serializable {
    /** The product this item is attached to, if any. */
    public producttracking.AttachedProductTracking attachInfo;
    public String listingId;
}
