/*
 * Widget value with name, title and subtitle strings and a list of AnnouncementValue entries
 * wrapped in ValueWrapper.
 */
package widget.list;

import app.model4.AnnouncementValue;
import wrapper.ValueWrapper;
import app.widget.WidgetValue;

import java.util.List;

public class WidgetListPage extends WidgetValue {

    public String name;

    public String title;

    public String subtitle;

    public List<ValueWrapper<AnnouncementValue>> items;

}
