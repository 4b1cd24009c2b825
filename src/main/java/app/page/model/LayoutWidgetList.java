/*
 * Typed list of WidgetConfig entries, adding nothing to TypedEntryList.
 */
package app.page.model;

import app.model.widget.WidgetConfig;

import entity.TypedEntryList;

public class LayoutWidgetList extends TypedEntryList<WidgetConfig> {
}
