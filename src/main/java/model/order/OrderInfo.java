/*
 * Serializable order record with seller and payment fields, whose two item lists start empty
 * rather than null; version starts at 28 for each new instance.
 */
package model.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderInfo implements Serializable {

    public String orderId;
    public String orderType;
    public String status;
    public long timestamp;
    public List<String> itemIds = new ArrayList<>();
    public List<OrderItem> items = new ArrayList<>();

    public boolean isPaid;

    public String sellerId;
    public String sellerName;

    public int version = 28;
}
