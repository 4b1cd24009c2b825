/*
 * Order state model with state strings, tags, a message, two wrapped ImageValuesWidget fields and
 * a wrapped PayNowAction.
 */
package app.ui;

import wrapper.ValueWrapper;
import java.util.List;

public class OrderStateAction extends BaseComponent {
    public String label;
    public String state;
    public List<String> tags;
    public ValueWrapper<ImageValuesWidget> images;
    public ValueWrapper<PayNowAction> payNow;

    public String currentState;
    public String message;
    public List<String> orderStates;
    public ValueWrapper<ImageValuesWidget> orderItems;
}
