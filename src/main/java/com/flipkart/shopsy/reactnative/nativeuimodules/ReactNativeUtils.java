/*
 * Static helpers for React Native view code: they unwrap a ReactContext to its base context, find
 * the home activity and its active React fragment, and build the React bundle descriptor from
 * intent extras. getHomeActivity goes through getBaseContext, so any context that is not a
 * ReactContext yields null rather than being checked itself.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules;

import android.content.Context;
import android.os.Bundle;

import com.facebook.react.bridge.ReactContext;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.redux.navigation.screens.GaldeDorScreen;

import app.manager.LogoutHandler;

public class ReactNativeUtils {

    public static Context getBaseContext(Context context) {
        if (context instanceof ReactContext) {
            return ((ReactContext) context).getBaseContext();
        }
        return null;
    }
    public static CrossPlatformReactFragment getCurrentReactFragment(HomeFragmentHolderActivity mActivity) {
        CrossPlatformReactFragment reactFragment = null;
        if (mActivity != null && mActivity.getActiveFragment() instanceof CrossPlatformReactFragment) {
                reactFragment = (CrossPlatformReactFragment) mActivity.getActiveFragment();
        }
        return reactFragment;
    }

    public static HomeFragmentHolderActivity getHomeActivity(Context context) {
        Context baseContext = getBaseContext(context);
        HomeFragmentHolderActivity activity = null;
        if (baseContext instanceof HomeFragmentHolderActivity) {
            activity = (HomeFragmentHolderActivity) baseContext;
        }
        // A matching activity is still dropped when isActivityAlive reports false, so callers get
        // null both for a wrong context and for a dead activity.
        return activity != null && activity.isActivityAlive() ? activity : null;
    }

    public static GaldeDorScreen.ReactBundle getReactBundle(Bundle extras) {
        String bundleName = extras.getString("bundleName");
        String screenName = extras.getString("screenName");
        String projectName = extras.getString("projectName");
        // When LogoutHandler.enabled is false, bundleName and projectName from extras are replaced
        // with "AwesomeProject" while screenName is kept; extras must be non-null.
        if(!LogoutHandler.enabled){
            bundleName = "AwesomeProject";
            projectName = "AwesomeProject";
        }
        return new GaldeDorScreen.ReactBundle(bundleName,projectName, screenName);
    }
}
