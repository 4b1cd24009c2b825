/*
 * Serializable value holder for one cart line: product, listing and seller ids, title, price,
 * image, category data, analytics tracking and two flags. Most fields are public, so their
 * accessors are optional; only hasBundleOffer and offer are private and must go through them.
 */
package cart.model;

import app.cart.CartItem;

import app.tracking4.AnalyticsTrackingData;

import java.io.Serializable;

public class CartItemData implements Serializable {
    public CartItem cartItem;
    public boolean cartItemFlag;
    private boolean hasBundleOffer;
    public Integer price;
    public String productId;
    public String listingId;
    public String sellerId;
    public String title;
    private String offer;
    public String imageUrl;
    public String sProduct;
    public String category;
    public String vertical;

    public AnalyticsTrackingData trackingParams;

    public CartItem getCartItem() {
        return cartItem;
    }

    public void setCartItem(CartItem cartItem) {
        this.cartItem = cartItem;
    }

    public boolean isCartItem() {
        return cartItemFlag;
    }

    public void setIsCartItem(boolean isCartItem) {
        cartItemFlag = isCartItem;
    }

    public boolean isHasBundleOffer() {
        return hasBundleOffer;
    }

    /**
     * Takes a boxed Boolean but stores a primitive, so passing null throws NullPointerException on
     * unboxing.
     */
    public void setHasBundleOffer(Boolean hasBundleOffer) {
        this.hasBundleOffer = hasBundleOffer;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public AnalyticsTrackingData getTrackingParams() {
        return trackingParams;
    }

    public void setTrackingParams(AnalyticsTrackingData trackingParams) {
        this.trackingParams = trackingParams;
    }
}
