/*
 * Adds a widget, display flags, a label, a position and a nullable max count to a section.
 */
package app.model8;

public class WidgetSection extends BaseSection {

    public Widget widget;
    public boolean visible;
    public String label;
    public int position;
    public Boolean enabled;

    public Integer maxCount;
}
