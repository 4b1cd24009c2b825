/*
 * Final splash state for a first launch that shows language selection. It fills a bundle with the
 * splash navigation context, the language selection page name and path, and onboarding and login
 * flags, then ends the machine. getBundle returns null until takeAction has run.
 */
package app.splash2;

import android.content.Context;
import android.os.Bundle;

import com.flipkart.shopsy.analytics.PageTypeUtils;

public class FirstLaunchState implements State2 {

    private Bundle bundle;

    public Bundle getBundle() {
        return bundle;
    }

    @Override
    public void takeAction(Context context, StateMachine stateMachine) {
        bundle = new Bundle();
        bundle.putParcelable("DG_CURRENT_NAV_STATE", stateMachine.getDgSplashHelper().getSplashActivityGlobalContextInfo());
        bundle.putString("MULTI_WIDGET_SCREEN_NAME", PageTypeUtils.LanguageSelectionPage_v1.name());
        bundle.putString("page_url", "/vernacular-home-store");
        bundle.putBoolean("invoked_from_onboarding", true);
        bundle.putBoolean("HOME_ACTIVITY_EXTRA_OPEN_LOGIN_V4", true);
        stateMachine.onExecutionFinished();
    }

    @Override
    public String getName() {
        return "FirstLaunch";
    }
}
