/*
 * Chooses the first-load branch. When the machine holds both data and an action, or no stored
 * action string exists, it goes to NotDdlState. Otherwise it goes to DdlState with the stored
 * string.
 */
package app.splash2;

import android.content.Context;

import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.utils.StringUtils;

public class FirstTimeLoadState implements State2 {

    @Override
    public void takeAction(Context context, StateMachine stateMachine) {
        String ddlAction = AppPreferences.instance().getDDLAction();
        if ((stateMachine.getData() != null && stateMachine.getAction() != null) || StringUtils.isNullOrEmpty(ddlAction)) {
            stateMachine.setState(context, new NotDdlState());
        } else {
            stateMachine.setState(context, new DdlState(ddlAction));
        }
    }

    @Override
    public String getName() {
        return "FirstTimeLoad";
    }
}
