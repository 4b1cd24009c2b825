/*
 * Widget value holding a list of ActionLink entries, each wrapped in a ValueWrapper.
 */
package widget.list;

import wrapper.ValueWrapper;
import app.widget.WidgetValue;

import java.util.List;

public class ListWidget extends WidgetValue {

    public List<ValueWrapper<ActionLink>> items;

}
