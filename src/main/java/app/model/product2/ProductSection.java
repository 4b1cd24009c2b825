/*
 * Serializable section of CartItem entries with an id, a title, a subtitle and a CartContext held
 * as priceInfo.
 */
package app.model.product2;

import cartrequest.CartContext;

import java.io.Serializable;
import java.util.List;

public class ProductSection implements Serializable {
    public String id;
    public String title;
    public String subtitle;
    public CartContext priceInfo;
    public List<CartItem> items;
}
