package widgetdata;

import app.model4.BrowseTabsLeaf;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by ComponentsHolderAdapter.
 */
public class ComponentsHolderData implements Serializable {
    public List<ValueWrapper<BrowseTabsLeaf>> renderableComponents;
}
