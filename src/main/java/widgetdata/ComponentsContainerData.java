package widgetdata;

import app.model4.Page;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by ComponentsContainerAdapter.
 */
public class ComponentsContainerData implements Serializable {
    public List<ValueWrapper<Page>> renderableComponents;
}
