package widgets;

import app.model4.CalloutItem;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by ComponentPanelAdapter.
 */
public class ComponentPanel implements Serializable {
    public List<ValueWrapper<CalloutItem>> renderableComponents;
}
