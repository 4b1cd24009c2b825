/*
 * Priced node of a widget tree, holding type, data and layout details. Its children list holds
 * nested widgets of the same kind.
 */
package app.data2;

import app.model.order.Priced;
import java.util.ArrayList;
import layout.LayoutDetails;
import ui.layout.WidgetData2;

public class Widget extends Priced {
    public String name;

    public String url;
    public Double resolution;

    public boolean isInAppBar;
    public String widgetType;
    public WidgetData2 data;
    public ArrayList<Widget> children;
    public LayoutDetails layoutDetails;
}
