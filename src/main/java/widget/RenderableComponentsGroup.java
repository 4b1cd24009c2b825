package widget;

import app.model4.OrderStatusLeaf;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by RenderableComponentsGroupAdapter.
 */
public class RenderableComponentsGroup implements Serializable {
    public List<ValueWrapper<OrderStatusLeaf>> components;
}
