/*
 * Basket component state: an enabled flag, a message, a basket id, whether the product is already
 * in the basket, and four wrapped SponsoredItem slots. Both booleans default to false.
 */
package app.model4;

import app.catalog.SponsoredItem;

import wrapper.ValueWrapper;

public class BasketComponentData extends BaseModel {
    public boolean enabled;
    public String message;
    public ValueWrapper<SponsoredItem> item;
    public ValueWrapper<SponsoredItem> secondaryItem;

    public ValueWrapper<SponsoredItem> addComponent;
    public ValueWrapper<SponsoredItem> navigateComponent;
    public String basketId;
    public boolean productPresentInBasket;
}
