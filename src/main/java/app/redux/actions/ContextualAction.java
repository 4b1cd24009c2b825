package app.redux.actions;

import com.flipkart.redux.core.Action;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;

/**
 * This action type can be used as the base action for actions that need contextual information.
 */
public abstract class ContextualAction implements Action {

    private GlobalContextInfo globalContextInfo;

    public ContextualAction(GlobalContextInfo globalContextInfo) {
        this.globalContextInfo = globalContextInfo;
    }

    public GlobalContextInfo getGlobalContextInfo() {
        return globalContextInfo;
    }
}
