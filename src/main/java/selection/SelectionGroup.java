/*
 * Selection group model with up to three wrapped selectable items, a selection map and ranges. The
 * required field is a boxed Boolean that can be null, while multiSelect defaults to false.
 */
package selection;

import app.model.widget.SelectableItem;
import app.model4.AnnouncementValue;
import app.model4.BaseModel;
import wrapper.ValueWrapper;

import java.util.List;
import java.util.Map;

public class SelectionGroup extends BaseModel {
    public ValueWrapper<SelectableItem> primaryItem;
    public ValueWrapper<SelectableItem> secondaryItem;
    public int count;
    public ValueWrapper<SelectableItem> tertiaryItem;
    public String hint;
    /**
     * SelectionKey defines no equals or hashCode, so map lookups match keys only by identity.
     */
    public Map<SelectionKey, Boolean> selectedKeys;
    public String title;
    public Boolean required;
    public List<Range> ranges;
    public String subtitle;
    public boolean multiSelect;
    public AnnouncementValue announcement;
}
