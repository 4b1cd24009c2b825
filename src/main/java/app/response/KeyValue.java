/*
 * Label and value strings paired with a WidgetSection used as the icon.
 */
package app.response;

import app.model8.WidgetSection;

public class KeyValue {
    public String label;
    public String value;
    public WidgetSection icon;
}
