/*
 * Action with no payload beyond the context info passed to ContextualAction; getType returns
 * FLUSH_FDP.
 */
package app.redux.actions;

import com.flipkart.shopsy.datagovernance.GlobalContextInfo;

public class FlushFdpAction extends ContextualAction {

    public static final String FLUSH_FDP = "FLUSH_FDP";

    public FlushFdpAction(GlobalContextInfo globalContextInfo) {
        super(globalContextInfo);
    }

    @Override
    public String getType() {
        return FLUSH_FDP;
    }
}
