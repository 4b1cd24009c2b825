/*
 * Lets React Native end the user session through the current HomeFragmentHolderActivity, and does
 * nothing when no one is logged in. clearCurrentSession clears the stored session variables itself
 * before running the activity's logout actions. performLogout leaves the whole logout to the
 * activity's doLogout.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.init.FlipkartApplication;

public class LogoutModule extends BaseNativeModule {

    public LogoutModule(ReactApplicationContext reactContext, Context appContext) {
        super(reactContext, appContext, "LogoutModule");
    }

    public void clearCurrentSession() {
        if(FlipkartApplication.getSessionManager().isLoggedIn()) {
            // The current activity is cast without a check, so these calls expect a
            // HomeFragmentHolderActivity to be current while a user is logged in.
            HomeFragmentHolderActivity act = (HomeFragmentHolderActivity) getActivity();
            FlipkartApplication.getMAPIServiceHelper().getSessionManager().clearUserSessionVariables();
            act.performLogoutActions();
        }
    }

    public void performLogout() {
        if(FlipkartApplication.getSessionManager().isLoggedIn()) {
            HomeFragmentHolderActivity activity = (HomeFragmentHolderActivity) getActivity();
            activity.doLogout();
        }
    }
}
