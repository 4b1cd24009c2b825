/*
 * Action that carries a DataGovernanceState object as given, with no context info, and reports
 * UPDATE_DG_STATE from getType.
 */
package app.redux.actions;

import com.flipkart.redux.core.Action;
import com.flipkart.shopsy.redux.state.DataGovernanceState;

public class UpdateDgStateAction implements Action {

    public static final String UPDATE_DG_STATE = "UPDATE_DG_STATE";

    private DataGovernanceState dataGovernanceState;

    public UpdateDgStateAction(DataGovernanceState dataGovernanceState) {
        this.dataGovernanceState = dataGovernanceState;
    }

    public DataGovernanceState getDataGovernanceState() {
        return dataGovernanceState;
    }

    @Override
    public String getType() {
        return UPDATE_DG_STATE;
    }
}
