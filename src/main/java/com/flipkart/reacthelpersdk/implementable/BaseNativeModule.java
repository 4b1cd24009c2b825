/*
 * Base class for React Native bridge modules that can run either inside a React context or from a
 * web-view context. getContext and getActivity use the React application context when there is one
 * and the web-view context otherwise. The constructor uses that context to locate a FragmentCache
 * once, and getCurrentFragment looks fragments up in it by tag. isAlive is the check subclasses
 * make before acting on an activity.
 */
package com.flipkart.reacthelpersdk.implementable;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.flipkart.crossplatform.CrossPlatformFragment;
import com.flipkart.crossplatform.FragmentCache;

import app.manager.DependencyLocator;

public class BaseNativeModule extends ReactContextBaseJavaModule {
    private String MODULE_NAME;

    private Context webViewContext;
    private FragmentCache crossPlatformVMManager;


    public BaseNativeModule(ReactApplicationContext context, Context webViewContext, String moduleName) {
        super(context);
        this.MODULE_NAME = moduleName;
        this.webViewContext = webViewContext;
        // webViewContext must already be set at this point, because getContext may fall back to it
        // for the lookup.
        this.crossPlatformVMManager = new DependencyLocator<FragmentCache>(getContext(), FragmentCache.class).find();
    }

    public Activity getActivity() {
        // With a React context this returns the bridge's current activity, which may be null;
        // otherwise it casts the web-view context to Activity, and it returns null when there is
        // neither.
        return getReactApplicationContext() != null ?
                getCurrentActivity() :
                webViewContext != null ? (Activity) webViewContext : null;
    }

    public Context getContext() {
        return getReactApplicationContext() != null ? getReactApplicationContext() : webViewContext;
    }

    public FragmentCache getCrossPlatformVMManager() {
        return this.crossPlatformVMManager;
    }

    public CrossPlatformFragment getCurrentFragment(String tag) {
        return crossPlatformVMManager != null ? crossPlatformVMManager.getCrossPlatformFragment(tag) : null;
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    public boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }
}
