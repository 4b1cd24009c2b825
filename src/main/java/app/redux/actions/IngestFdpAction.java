/*
 * Action pairing one DGEvent with the context info held by ContextualAction; getType returns
 * INGEST_FDP so a receiver can tell it apart and read the event through getDgEvent.
 */
package app.redux.actions;

import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.datagovernance.events.DGEvent;

public class IngestFdpAction extends ContextualAction {

    public static final String INGEST_FDP = "INGEST_FDP";
    private DGEvent dgEvent;

    public IngestFdpAction(DGEvent dgEvent, GlobalContextInfo globalContextInfo) {
        super(globalContextInfo);
        this.dgEvent = dgEvent;
    }

    public DGEvent getDgEvent() {
        return dgEvent;
    }


    @Override
    public String getType() {
        return INGEST_FDP;
    }
}
