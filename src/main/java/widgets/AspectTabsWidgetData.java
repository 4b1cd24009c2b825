package widgets;

import app.model12.Label;
import wrapper.ValueWrapper;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by AspectTabsTypeAdapter.
 */
public class AspectTabsWidgetData extends app.model8.BaseEntity implements Serializable {
    public List<ValueWrapper<Label>> aspectTabs;
}
