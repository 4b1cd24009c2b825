/*
 * ListSection typed to ListItemData whose components list wraps a different type, ListComponent.
 */
package model2;

import app.model8.ListSection;
import app.ui.ListItemData;
import app.ui.ListComponent;
import wrapper.ValueWrapper;
import java.util.List;

public class ListBlock extends ListSection<ListItemData> {

    public List<ValueWrapper<ListComponent>> components;
}
