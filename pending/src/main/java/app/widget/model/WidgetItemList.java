package app.widget.model;

import entity.TypedEntryList;

/**
 * A typed entry list of WidgetItem that adds no members itself.
 */
public class WidgetItemList extends TypedEntryList<WidgetItem> {
}
