package app.model.widget;

import wrapper.ValueWrapper;

/**
 * WidgetPage plus wrapped sidebar, header and footer entries, each of type SelectableItem from
 * this package.
 */
public class ExtendedWidgetPage extends WidgetPage {
    public ValueWrapper<SelectableItem> sidebar;
    public ValueWrapper<SelectableItem> header;
    public ValueWrapper<SelectableItem> footer;
}
