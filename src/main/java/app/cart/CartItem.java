package app.cart;

import cart.model.CartItemData;
import producttracking.AttachedProductTracking;

import java.io.Serializable;

/**
 * The cart line of an item added to the cart: the listing it was added as, and the data of the
 * item it shows.
 */
public class CartItem implements Serializable {
    public String listingId;
    public CartItemData cartItemData = new CartItemData();
    public app.model.account.Account quantity;
    /** The product this item is attached to, if any. */
    public AttachedProductTracking attachInfo;
}
