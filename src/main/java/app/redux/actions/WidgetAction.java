/*
 * Action carrying a ModuleAction without navigation data or context info, unlike RomeAction, under
 * the WIDGET_ACTION type.
 */
package app.redux.actions;

import com.flipkart.redux.core.Action;
import com.flipkart.shopsy.redux.state.ModuleAction;

public class WidgetAction implements Action {

    public static final String WIDGET_ACTION = "WIDGET_ACTION";

    private ModuleAction widgetActionData;

    public WidgetAction(ModuleAction widgetActionData) {
        this.widgetActionData = widgetActionData;
    }

    public ModuleAction getWidgetActionData() {
        return widgetActionData;
    }

    @Override
    public String getType() {
        return WIDGET_ACTION;
    }
}
