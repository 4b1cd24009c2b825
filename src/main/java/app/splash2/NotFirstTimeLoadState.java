/*
 * For a repeat load, clears any stored action string and moves straight to OpenHomePageState.
 */
package app.splash2;

import android.content.Context;

import com.flipkart.shopsy.config.AppPreferences;

public class NotFirstTimeLoadState implements State2 {

    @Override
    public void takeAction(Context context, StateMachine stateMachine) {
        AppPreferences.instance().edit().setDDLAction(null).apply();
        stateMachine.setState(context, new OpenHomePageState());
    }

    @Override
    public String getName() {
        return "NotFirstTimeLoad";
    }
}
