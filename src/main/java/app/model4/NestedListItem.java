/*
 * Tree node: a ListItemModel bound to itself, adding a view-more count and a second list of
 * wrapped child nodes.
 */
package app.model4;

import java.util.List;
import wrapper.ValueWrapper;

public class NestedListItem extends ListItemModel<NestedListItem>{

    public int childViewMoreCount;
    public List<ValueWrapper<NestedListItem>> items;
}
