/*
 * Action pairing a ScreenResult with the context info kept by ContextualAction; getType returns
 * RESULTABLE so receivers can pick it out.
 */
package app.redux.actions;

import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import navigation.host.ScreenResult;

public class ResultableAction extends ContextualAction {

    public static final String RESULTABLE = "RESULTABLE";
    private ScreenResult result;

    public ResultableAction(ScreenResult result, GlobalContextInfo globalContextInfo) {
        super(globalContextInfo);
        this.result = result;
    }

    public ScreenResult getResult() {
        return result;
    }

    @Override
    public String getType() {
        return RESULTABLE;
    }
}
