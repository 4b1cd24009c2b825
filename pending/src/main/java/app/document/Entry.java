package app.document;

import java.io.Serializable;

import app.widget.WidgetAction;

/**
 * Pairs a string key with one WidgetAction value; both start null.
 */
public class Entry implements Serializable {
    public String key;
    public WidgetAction value;
}
