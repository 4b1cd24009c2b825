/*
 * Sort option: a FilterValue extended with its allowed sort orders and a default order.
 */
package app.page.model;

import com.flipkart.mapi.model.models.SortOrder;

import java.util.List;

public class SortValue extends FilterValue {

    public SortValue() {
    }

    /**
     * Unlike the inherited fields, these two carry no SerializedName annotation.
     */
    public List<SortOrder> allowedOrders;
    public SortOrder defaultOrder;

    public List<SortOrder> getAllowedOrders() {
        return allowedOrders;
    }

    public SortOrder getDefaultOrder() {
        return defaultOrder;
    }

    public void setAllowedOrders(List<SortOrder> allowedOrders) {
        this.allowedOrders = allowedOrders;
    }

    public void setDefaultOrder(SortOrder defaultOrder) {
        this.defaultOrder = defaultOrder;
    }
}
