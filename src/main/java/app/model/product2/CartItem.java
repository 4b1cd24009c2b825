/*
 * Serializable cart line holding display strings, an int itemId and a count.
 */
package app.model.product2;

import java.io.Serializable;

public class CartItem implements Serializable {
    public String title;
    public String subtitle;
    public String imageUrl;
    public String sellerName;
    public String deliveryText;
    /**
     * count starts at 1, so a newly built item stands for one unit.
     */
    public int count = 1;
    public String note;
    public int itemId;
}
