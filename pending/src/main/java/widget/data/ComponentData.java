package widget.data;

import app.action.WidgetAction;
import app.session.StateKey;

/**
 * Public fields, all null until assigned, including action.
 */
public class ComponentData extends StateKey {

    public String type;

    public String title;

    public String subtitle;

    public WidgetAction action;

}
