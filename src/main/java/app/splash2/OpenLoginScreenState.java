/*
 * Final state that builds the login screen bundle, then ends the machine. The bundle holds the
 * pending action string, the splash navigation context, a first-time-load flag of true and source
 * DDL. The action string is null when this state is reached from NotDdlState.
 */
package app.splash2;

import android.content.Context;
import android.os.Bundle;

public class OpenLoginScreenState implements State2 {

    private String pendingAction;
    private Bundle bundle;

    public OpenLoginScreenState(String pendingAction) {
        this.pendingAction = pendingAction;
    }

    public Bundle getBundle() {
        return bundle;
    }

    @Override
    public void takeAction(Context context, StateMachine stateMachine) {
        bundle = new Bundle();
        bundle.putString("LOGIN_ACTIVITY_EXTRAS_PENDING_ACTION", pendingAction);
        bundle.putParcelable("DG_CURRENT_NAV_STATE", stateMachine.getDgSplashHelper().getSplashActivityGlobalContextInfo());
        bundle.putBoolean("EXTRA_IS_FIRST_TIME_LOAD", true);
        bundle.putString("source", "DDL");
        stateMachine.onExecutionFinished();
    }

    @Override
    public String getName() {
        return "OpenLoginScreen";
    }
}
