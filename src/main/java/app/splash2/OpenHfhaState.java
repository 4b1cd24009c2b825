/*
 * Final state that packs the given action string, a fixed source of DDL and the splash navigation
 * context into a bundle, then ends the machine. getBundle returns null before takeAction runs.
 */
package app.splash2;

import android.content.Context;
import android.os.Bundle;

public class OpenHfhaState implements State2 {

    private String pendingAction;
    private Bundle bundle;

    public OpenHfhaState(String pendingAction) {
        this.pendingAction = pendingAction;
    }

    public Bundle getBundle() {
        return bundle;
    }

    @Override
    public void takeAction(Context context, StateMachine stateMachine) {
        bundle = new Bundle();
        bundle.putString("HOME_ACTIVITY_EXTRAS_PENDING_ACTION", pendingAction);
        bundle.putString("source", "DDL");
        bundle.putParcelable("DG_CURRENT_NAV_STATE", stateMachine.getDgSplashHelper().getSplashActivityGlobalContextInfo());
        stateMachine.onExecutionFinished();
    }

    @Override
    public String getName() {
        return "OpenHFHA";
    }
}
