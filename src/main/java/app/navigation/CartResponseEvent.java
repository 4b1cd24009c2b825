/*
 * Event that carries the cart's PageData to its receivers.
 */
package app.navigation;

import app.model.page.PageData;

public class CartResponseEvent  {
    private PageData cartResponse;

    public CartResponseEvent(PageData cartResponse) {
        this.cartResponse = cartResponse;
    }
    public PageData getCartResponse(){
        return cartResponse;
    }

}
