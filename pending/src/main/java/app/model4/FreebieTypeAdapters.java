package app.model4;

import widget.WidgetAction;

import widget.Tag2;

import wrapper.ValueWrapper;

import java.io.Serializable;

import java.util.List;

/**
 * Serializable rather than BaseModel, so it has no type field. The TextValue lists are raw.
 */
public class FreebieTypeAdapters implements Serializable {
    public Boolean enabled;
    public WidgetAction action;
    public List<Tag2> tags;
    public Page page;
    public List<ValueWrapper<TextValue>> primary;
    public List<ValueWrapper<TextValue>> secondary;
    public ButtonData button;
}
