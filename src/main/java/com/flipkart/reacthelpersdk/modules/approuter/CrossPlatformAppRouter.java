/*
 * Bridge module registered as "AppRouter" that passes navigation requests to a
 * NavigationController2 found lazily through DependencyLocator. Each request first takes the
 * current activity and acts only if isAlive accepts it and a controller was found. Most methods
 * then resolve their promise with null whether or not anything ran, so the result does not show
 * whether navigation happened. navigateToAction instead hands the promise to the controller, and
 * rejects it when there is no live activity.
 */
package com.flipkart.reacthelpersdk.modules.approuter;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;

import app.manager.DependencyLocator;
import app.navigation4.NavigationController2;

public class CrossPlatformAppRouter extends BaseNativeModule {

    private NavigationController2 routingDependency;

    public CrossPlatformAppRouter(ReactApplicationContext reactContext, Context webViewContext) {
        super(reactContext, webViewContext, "AppRouter");
    }

    /**
     * The lookup result is cached only when it is non-null, so a failed lookup is tried again on
     * the next call; it uses getContext, which prefers the React context over the web view.
     */
    private NavigationController2 getRoutingDependency() {
        if (routingDependency == null) {
            routingDependency = new DependencyLocator<NavigationController2>(getContext(), NavigationController2.class).find();
        }
        return routingDependency;
    }

    public void dismiss(String tag, Promise promise) {
        Activity activity = this.getActivity();
        if (isAlive(activity)) {
            NavigationController2 routingDependency = getRoutingDependency();
            if (routingDependency != null) {
                routingDependency.dismiss(activity, tag);
            }
        }
        // Resolved even when the activity is gone or finishing or no controller exists, so the
        // JavaScript caller is not left waiting.
        promise.resolve(null);
    }

    public void doSpecialNavigation(String tag, ReadableMap readableMap, Promise promise) {
        Activity activity = this.getActivity();
        if (isAlive(activity)) {
            NavigationController2 routingDependency = getRoutingDependency();
            if (routingDependency != null) {
                routingDependency.doSpecialNavigation(activity, tag, readableMap);
            }
        }
        promise.resolve(null);
    }

    public void goBack(Promise promise) {
        Activity activity = this.getActivity();
        if (isAlive(activity)) {
            NavigationController2 routingDependency = getRoutingDependency();
            if (routingDependency != null) {
                routingDependency.goBack(activity);
            }
        }
        promise.resolve(null);

    }

    public void navigateBack(String tag, Promise promise) {
        Activity activity = this.getActivity();
        if (isAlive(activity)) {
            NavigationController2 routingDependency = getRoutingDependency();
            if (routingDependency != null) {
                routingDependency.navigateBack(activity, tag);
            }
        }
        promise.resolve(null);

    }

    public void navigateToAction(String action, String navigationContext, Promise promise) {
        Activity activity = this.getActivity();
        if (isAlive(activity)) {
            NavigationController2 routingDependency = getRoutingDependency();
            if (routingDependency != null) {
                // The promise is passed through, so on this path the controller resolves or
                // rejects it.
                routingDependency.navigateToAction(activity, action, navigationContext, promise);
            }
        } else {
            // Unlike the other methods, a missing or finishing activity here is reported as a
            // rejection with the code "Error".
            promise.reject("Error", "Activity not present!");
        }
    }

    public void navigateUp(String tag, Promise promise) {
        Activity activity = this.getActivity();
        if (isAlive(activity)) {
            NavigationController2 routingDependency = getRoutingDependency();
            if (routingDependency != null) {
                routingDependency.navigateUp(activity, tag);
            }
        }
        promise.resolve(null);
    }

    public void removeTag(String tag, Promise promise) {
        Activity activity = this.getActivity();
        if (isAlive(activity)) {
            NavigationController2 routingDependency = getRoutingDependency();
            if (routingDependency != null) {
                // removeTag maps to the controller's removeFragment for the given tag.
                routingDependency.removeFragment(activity, tag);
            }
        }
        promise.resolve(null);

    }

}
