/*
 * Action carrying a NavigationData and a ModuleAction under the ROME type; one constructor
 * forwards a GlobalContextInfo to ContextualAction, the other passes null.
 */
package app.redux.actions;

import app.cart.model.NavigationData;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.redux.state.ModuleAction;

public class RomeAction extends ContextualAction {

    public static final String ROME = "ROME";

    private NavigationData romeAction;
    private ModuleAction widgetActionData;

    public RomeAction(NavigationData romeAction, ModuleAction widgetActionData) {
        // Actions built this way return null from getGlobalContextInfo.
        super(null);
        this.romeAction = romeAction;
        this.widgetActionData = widgetActionData;
    }

    public NavigationData getRomeAction() {
        return romeAction;
    }

    public ModuleAction getWidgetActionData() {
        return widgetActionData;
    }

    /**
     * The only field that can change after construction; the NavigationData stays fixed.
     */
    public void setWidgetActionData(ModuleAction widgetActionData) {
        this.widgetActionData = widgetActionData;
    }

    /**
     * Same as the two-argument form but keeps the given context info.
     */
    public RomeAction(NavigationData romeAction, ModuleAction widgetActionData, GlobalContextInfo globalContextInfo) {
        super(globalContextInfo);
        this.romeAction = romeAction;
        this.widgetActionData = widgetActionData;
    }

    @Override
    public String getType() {
        return ROME;
    }
}
