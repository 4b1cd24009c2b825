/*
 * Widget value with a title and description, plus TextLink entries each wrapped in a ValueWrapper.
 */
package widget.list;

import wrapper.ValueWrapper;
import app.widget.WidgetValue;

import java.util.List;

public class ListingResponse extends WidgetValue {
    public String title;

    public String description;

    public List<ValueWrapper<TextLink>> items;

}
