/*
 * Typed ListSection of ItemComponent entries that adds no fields of its own.
 */
package app.model.widget;

import app.model8.ListSection;
import app.ui.ItemComponent;

public class ItemListResponse extends ListSection<ItemComponent> {

}
