package reduxactions;

import app.redux.actions.ContextualAction;

import com.flipkart.shopsy.datagovernance.GlobalContextInfo;

/**
 * Carries the navigation context of a deep link through the store's middlewares.
 */
public class GlobalContextInfoAction extends ContextualAction {

    public static final String GLOBAL_CONTEXT_INFO = "GLOBAL_CONTEXT_INFO";

    public GlobalContextInfoAction(GlobalContextInfo globalContextInfo) {
        super(globalContextInfo);
    }

    @Override
    public String getType() {
        return GLOBAL_CONTEXT_INFO;
    }
}
