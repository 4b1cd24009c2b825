/*
 * Order status data with status and state strings, step lists, wrapped PayButton entries and
 * wrapped image lists. Pairs such as steps and orderStates are separate fields, not linked to each
 * other.
 */
package app.model4;

import wrapper.ValueWrapper;

import java.util.List;

public class OrderStatusLeaf extends BaseModel{
    public String status;
    public String label;
    public List<String> steps;
    public ValueWrapper<PayButton> payButton;
    public ValueWrapper<ImageValuesLeaf> images;

    public String currentState;
    public String message;
    public List<String> orderStates;
    public ValueWrapper<PayButton> payNow;
    public ValueWrapper<ImageValuesLeaf> orderItems;
}
