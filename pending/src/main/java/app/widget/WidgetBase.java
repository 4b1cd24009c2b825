package app.widget;

import app.cart.model.ListContainer;

import app.ui.ImageComponent;

import wrapper.ValueWrapper;

/**
 * Adds one wrapped image field to ListContainer; it is null unless assigned.
 */
public class WidgetBase extends ListContainer {
    public ValueWrapper<ImageComponent> items2;
}
