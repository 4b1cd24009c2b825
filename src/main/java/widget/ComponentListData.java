package widget;

import app.model4.ComponentY;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by ComponentListDataTypeAdapter.
 */
public class ComponentListData implements Serializable {
    public List<ValueWrapper<ComponentY>> renderableComponents;
}
