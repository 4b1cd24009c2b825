package app.page.model;

import app.model.widget.WidgetItem;

import entity.TypedEntryList;
import java.util.List;
import widget.WidgetItemData;
import wrapper.ValueWrapper;

/**
 * Typed list of WidgetItem entries; adds nothing to TypedEntryList.
 */
public class FilterWidgetList extends TypedEntryList<WidgetItem> {

    public List<ValueWrapper<WidgetItemData>> renderableComponents;
}
