/*
 * Widget tagged FLOW_ACTION_WIDGET that holds a list of WidgetItems, starting empty, and one
 * selected item.
 */
package app.model3;

import java.util.ArrayList;
import java.util.List;

public class FlowActionWidget extends WidgetComponent {
    public List<WidgetItem> items = new ArrayList<>();
    public WidgetItem selected;

    public FlowActionWidget() {
        super("FLOW_ACTION_WIDGET");
    }
}
