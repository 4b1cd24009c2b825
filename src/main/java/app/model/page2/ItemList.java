/*
 * Page model holding a type string and an OrderItem list that starts out empty rather than null.
 */
package app.model.page2;

import java.util.ArrayList;
import java.util.List;

import model.order.OrderItem;

public class ItemList extends BaseModel{

    public List<OrderItem> items = new ArrayList<>();

    public String type;
}
