/*
 * Final state that puts the splash navigation context in a bundle, raises the saved app launch
 * count by one, then ends the machine. The count grows each time this state runs.
 */
package app.splash2;

import android.content.Context;
import android.os.Bundle;

import com.flipkart.shopsy.config.AppPreferences;

public class OpenHomePageState implements State2 {

    private Bundle bundle;

    public Bundle getBundle() {
        return bundle;
    }

    @Override
    public void takeAction(Context context, StateMachine stateMachine) {
        bundle = new Bundle();
        bundle.putParcelable("DG_CURRENT_NAV_STATE", stateMachine.getDgSplashHelper().getSplashActivityGlobalContextInfo());
        AppPreferences.instance().edit().saveAppLaunchCounts(AppPreferences.instance().getAppLaunchCounts() + 1).apply();
        stateMachine.onExecutionFinished();
    }

    @Override
    public String getName() {
        return "OpenHomePage";
    }
}
