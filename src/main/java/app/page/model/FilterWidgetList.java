/*
 * Typed list of WidgetItem entries, adding nothing to TypedEntryList.
 */
package app.page.model;

import app.model.widget.WidgetItem;

import entity.TypedEntryList;

public class FilterWidgetList extends TypedEntryList<WidgetItem> {

}
