package app.cart;

import java.io.Serializable;

/**
 * The cart line of an item added to the cart: the listing it was added as.
 */
public class CartItem implements Serializable {
    public String listingId;
    public app.model.account.Account quantity;
}
