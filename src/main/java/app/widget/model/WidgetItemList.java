/*
 * Typed entry list of WidgetItem that also carries a components list of wrapped WidgetItem values.
 */
package app.widget.model;

import entity.TypedEntryList;
import java.util.List;
import wrapper.ValueWrapper;

public class WidgetItemList extends TypedEntryList<WidgetItem> {

    public List<ValueWrapper<WidgetItem>> components;
}
