package widget;

import app.model4.ItemsValue;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by RenderableComponentsDataAdapter.
 */
public class RenderableComponentsData implements Serializable {
    public List<ValueWrapper<ItemsValue>> components;
}
