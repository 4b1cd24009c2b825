package app.model.widget;

import app.model4.BaseModel;

/**
 * Abstract BaseModel subclass with no members. WidgetConfig and WidgetItem extend it, and
 * WidgetPage lists it.
 */
public abstract class BaseWidgetData extends BaseModel {
}
