/*
 * Clears the stored action string and picks the next screen. That is home when the machine holds
 * both data and an action, FirstLaunchState on a first app launch with language selection enabled
 * on install, and the login screen otherwise. Each branch calls apply, so the cleared action is
 * saved together with any login-shown flag.
 */
package app.splash2;

import android.content.Context;

import com.flipkart.shopsy.config.AppPreferences;

public class NotDdlState implements State2 {

    @Override
    public void takeAction(Context context, StateMachine stateMachine) {
        AppPreferences.PreferenceEditor editor = AppPreferences.instance().edit();
        editor.setDDLAction(null);
        boolean isFirstAppLaunch = AppPreferences.instance().getAppLaunchDetails().isFirstAppLaunch;
        if (stateMachine.getData() != null && stateMachine.getAction() != null) {
            editor.setLoginShownOnFirstLoad(true).apply();
            stateMachine.setState(context, new OpenHomePageState());
        } else if (isFirstAppLaunch && AppPreferences.instance().showLspOnAppInstall()) {
            // In the first-launch branch, the login-shown flag is set now only when
            // isLspShownOnFirstLaunchToBeSetAtContinue is false.
            if (!AppPreferences.instance().isLspShownOnFirstLaunchToBeSetAtContinue()) {
                editor.setLoginShownOnFirstLoad(true);
            }
            editor.apply();
            stateMachine.setState(context, new FirstLaunchState());
        } else {
            editor.setLoginShownOnFirstLoad(true).apply();
            stateMachine.setState(context, new OpenLoginScreenState(null));
        }
    }

    @Override
    public String getName() {
        return "NotDDL";
    }
}
