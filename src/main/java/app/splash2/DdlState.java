/*
 * Splash state that routes the action string it was built with. It marks login as shown on first
 * load, deserializes the string, reports it for tracking, and then picks the next state. Pop-up
 * actions go to the login screen. Other actions clear the stored string, then go to OpenHfhaState
 * when no login or only checkout login is required, and to the login screen otherwise.
 */
package app.splash2;

import android.content.Context;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.mlogin.MLoginType;
import com.flipkart.shopsy.config.AppPreferences;

import app.serialization.provider.JsonUtils2;

public class DdlState implements State2 {

    private String ddlAction;

    public DdlState(String ddlAction) {
        this.ddlAction = ddlAction;
    }

    @Override
    public void takeAction(Context context, StateMachine stateMachine) {
        AppPreferences.instance().edit().setLoginShownOnFirstLoad(true).apply();
        RenderableAction pendingAction = JsonUtils2.getSerializer(context).deserializeAction(ddlAction);
        // When deserialization yields null, no next state is set and onExecutionFinished is never
        // called, so the listener gets no final state.
        if (pendingAction == null)
            return;
        stateMachine.getDgSplashHelper().sendTrackingInfo(pendingAction);
        if ("popUp".equalsIgnoreCase(pendingAction.getScreenType())) {
            stateMachine.setState(context, new OpenLoginScreenState(ddlAction));
        } else {
            // The stored action is cleared only on this branch. The pop-up branch leaves it saved.
            AppPreferences.instance().edit().setDDLAction(null).apply();
            if (pendingAction.getLoginType() == MLoginType.LOGIN_NOT_REQUIRED ||
                    pendingAction.getLoginType() == MLoginType.CHECKOUT_LOGIN) {
                stateMachine.setState(context, new OpenHfhaState(ddlAction));
            } else {
                stateMachine.setState(context, new OpenLoginScreenState(ddlAction));
            }
        }
    }

    @Override
    public String getName() {
        return "DDL";
    }
}
