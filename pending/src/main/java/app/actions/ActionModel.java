package app.actions;

import rome.WidgetAction;

import java.io.Serializable;

/**
 * Serializing this object also serializes whatever object action refers to.
 */
public class ActionModel implements Serializable {
    public String label;
    public WidgetAction action;
    public String query;
}
