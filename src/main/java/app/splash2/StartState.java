/*
 * Entry state of the splash flow. If login has not yet been shown on first load it goes to
 * FirstTimeLoadState, otherwise to NotFirstTimeLoadState.
 */
package app.splash2;

import android.content.Context;

import com.flipkart.shopsy.config.AppPreferences;

public class StartState implements State2 {

    @Override
    public void takeAction(Context context, StateMachine stateMachine) {
        if (!AppPreferences.instance().isLoginShownOnFirstLoad()) {
            stateMachine.setState(context, new FirstTimeLoadState());
        } else {
            stateMachine.setState(context, new NotFirstTimeLoadState());
        }
    }

    @Override
    public String getName() {
        return "Start";
    }
}
