/*
 * Base class that fixes an int widgetId at construction for subclasses such as InAppWidget.
 */
package app.inapp;

public class WidgetBase {
    public final int widgetId;

    public WidgetBase(int widgetId) {
        this.widgetId = widgetId;
    }
}
