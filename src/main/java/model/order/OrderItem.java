/*
 * Serializable order line: an item id, a product id and a quantity held as a long.
 */
package model.order;

import java.io.Serializable;

public class OrderItem implements Serializable {

    public String itemId;
    public String productId;
    public long quantity;
}
