/*
 * Action event that also carries the requested login type.
 */
package app.navigation;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.mlogin.MLoginType;

public class LoginEvent extends ActionEvent {
    MLoginType loginType;

    public LoginEvent(RenderableAction action, MLoginType loginType) {
        super(action);
        this.loginType = loginType;
    }

    public MLoginType getLoginType() {
        return loginType;
    }
}
