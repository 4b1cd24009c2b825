package app.widget;

import app.ui.BaseComponent;

/**
 * Base of the widget-item values that list widgets carry; its subclasses add their own fields.
 */
public class WidgetValue extends BaseComponent {
}
