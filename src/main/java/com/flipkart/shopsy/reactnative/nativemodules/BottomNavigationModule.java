/*
 * Lets React Native code drive the native bottom navigation bar and page lifecycle of the
 * cross-platform page registered under a pageUID. Each method first checks that the current
 * activity is present and alive. It then looks up that page's fragment on the activity's UI thread
 * and calls into it only when the fragment implements BottomBarActions or PageCallback. Tab and
 * All-apps selections share executeAction, which turns the JS action map into a NavigationData and
 * either selects a tab or dispatches the action generically. Methods that take a promise reject
 * with a message when the activity, fragment or action cannot be found; the lifecycle and tooltip
 * calls silently do nothing in those cases.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import app.page.PageCallback;

import app.cart.model.NavigationData;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.flipkart.crossplatform.CrossPlatformFragment;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.gson.ActionJsonMap;
import com.flipkart.shopsy.reactnative.nativeuimodules.CrossPlatformReactFragment;
import com.flipkart.shopsy.reactnative.nativeuimodules.reactbottombar.BottomBarActions;

import app.log.Logger2;
import app.serialization.provider.JsonUtils2;

public class BottomNavigationModule extends BaseNativeModule {

    /**
     * Extras keys that carry tab indexes inside the deserialized action.
     */
    public static final String PREVIOUS_INDEX = "previousIndex";
    public static final String SELECTED_INDEX = "selectedIndex";
    /**
     * Marks a call where the caller gave no tab index. selectedAllAppItem always passes it, so the
     * index then comes from the action's extras.
     */
    private final int UNDEFINED_MODULE_POSITION = -1;

    public BottomNavigationModule(ReactApplicationContext reactContext, Context context) {
        super(reactContext,context, "BottomNavigationModule");
    }

    /**
     * Deserializes the action before touching the UI and rejects with "invalid action object" when
     * that yields null.
     */
    private void executeAction(ReadableMap rMapActionObject, String pageUID, int selectedIndex, Promise promise) {
        ActionJsonMap actionMap = new ActionJsonMap(rMapActionObject);
        NavigationData action = JsonUtils2.getSerializer(getContext()).deserializeRomeAction(actionMap);

        if (action != null) {
            Activity mCurrActivity = getActivity();
            // Extras numbers are read as Double, so both indexes are converted to int; a missing
            // previousIndex stays -1.
            double previousIndex = -1;
            if (action.extras.containsKey(PREVIOUS_INDEX)) {
                previousIndex = (Double) action.extras.get(PREVIOUS_INDEX);
            }
            // The caller's index wins unless it is -1. E.g. selectedIndex -1 with extras
            // selectedIndex 2.0 gives 2, while selectedIndex 1 gives 1 whatever the extras hold.
            int finalSelectedIndex = selectedIndex == UNDEFINED_MODULE_POSITION && action.extras.containsKey(SELECTED_INDEX)
                    ? (int) ((Double) action.extras.get(SELECTED_INDEX)).doubleValue() : selectedIndex;
            if (mCurrActivity != null && isAlive(mCurrActivity)) {
                // Copied into an effectively final local so the UI-thread lambda can capture it.
                int finalPreviousIndex = (int) previousIndex;
                mCurrActivity.
                        runOnUiThread(() -> {
                            CrossPlatformReactFragment crossPlatformReactFragment = getReactFragment(pageUID);
                            if (crossPlatformReactFragment != null) {
                                // Tab selection needs both indexes to be non-negative. E.g.
                                // selected 2 with no previousIndex (-1) falls through to
                                // dispatchAction with -1 as the position.
                                if (crossPlatformReactFragment instanceof BottomBarActions && finalSelectedIndex > -1 && finalPreviousIndex > -1) {
                                    ((BottomBarActions) crossPlatformReactFragment).selectedBottomBarTab(pageUID, action, finalSelectedIndex, finalPreviousIndex, promise);
                                } else {
                                    crossPlatformReactFragment.dispatchAction(action, PageTypeUtils.BottomNavigation, UNDEFINED_MODULE_POSITION, promise);
                                }
                            } else {
                                promise.reject("Error", "actionDispatcher for pageUID not found");
                            }
                        });
            } else {
                promise.reject("Error", "activity not found");
            }

        } else {
            promise.reject("Error", "invalid action object");
        }
    }

    /**
     * Returns null when no fragment is found or it does not implement PageCallback, which makes
     * the lifecycle callbacks no-ops.
     */
    PageCallback getComponentLifeCycleInterface(String pageUID) {
        CrossPlatformFragment crossPlatformFragment = getCurrentFragment(pageUID);
        PageCallback pageLifeCycleListener = null;

        if (crossPlatformFragment instanceof PageCallback) {
            pageLifeCycleListener = (PageCallback) crossPlatformFragment;
        }
        return pageLifeCycleListener;
    }

    /**
     * Casts the looked-up fragment directly, so a missing fragment comes back as null.
     */
    CrossPlatformReactFragment getReactFragment(String pageUID) {
        return (CrossPlatformReactFragment) getCurrentFragment(pageUID);
    }


    /**
     * Resizes the main frame for the new All-apps state. A missing fragment and one that is not
     * BottomBarActions both reject with the same message.
     */
    public void onAllAppStateChanged(boolean updatedAllAppState, String pageUID, Promise promise) {
        Logger2.debug("updatedAllAppState :  " + updatedAllAppState);
        Activity activity = getActivity();
        if (activity != null && isAlive(activity)) {
            activity.runOnUiThread(() -> {
                CrossPlatformReactFragment crossPlatformReactFragment = getReactFragment(pageUID);
                if (crossPlatformReactFragment != null) {
                    if (crossPlatformReactFragment instanceof BottomBarActions) {
                        ((BottomBarActions) crossPlatformReactFragment).resizeMainFrameLayoutParams(updatedAllAppState);
                        promise.resolve("completed");
                    } else {
                        promise.reject("Error", "react fragment for pageUID not found");
                    }
                } else {
                    promise.reject("Error", "react fragment for pageUID not found");
                }
            });
        } else {
            promise.reject("Error", "activity not found");
        }
    }

    /**
     * extraInfo is not read; the fragment is told only if it implements PageCallback.
     */
    public void onComponentDidMount(String pageUID, ReadableMap extraInfo) {
        Activity activity = getActivity();
        if (activity != null && isAlive(activity)) {
            activity.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PageCallback componentLifeCycleInterface = getComponentLifeCycleInterface(pageUID);
                            if (componentLifeCycleInterface != null) {
                                componentLifeCycleInterface.onComponentDidMount();
                            }
                        }
                    });
        }
    }

    public void onComponentWillMount(String pageUID, ReadableMap extraInfo) {
        Activity activity = getActivity();
        if (activity != null && isAlive(activity)) {
            activity.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PageCallback componentLifeCycleInterface = getComponentLifeCycleInterface(pageUID);
                            if (componentLifeCycleInterface != null) {
                                componentLifeCycleInterface.onComponentWillMount();
                            }
                        }
                    });
        }
    }

    /**
     * Nothing is reported back when the activity or fragment is missing or the fragment is not
     * BottomBarActions.
     */
    public void removeToolTip(String pageUID) {
        Activity activity = getActivity();

        if (activity != null && isAlive(activity)) {
            activity.runOnUiThread(() -> {
                CrossPlatformReactFragment crossPlatformReactFragment = getReactFragment(pageUID);
                if (crossPlatformReactFragment != null) {
                    if (crossPlatformReactFragment instanceof BottomBarActions) {
                        ((BottomBarActions) crossPlatformReactFragment).removeTooltip();
                    }
                }
            });
        }

    }

    /**
     * Passes -1 so the selected index is taken from the action's extras.
     */
    public void selectedAllAppItem(String pageUID, ReadableMap jsonMap, Promise promise) {
        executeAction(jsonMap, pageUID, UNDEFINED_MODULE_POSITION, promise);
    }

    /**
     * A non-negative selectedIndex overrides any index held in the action's extras.
     */
    public void selectedBottomBarTab(String pageUID, ReadableMap jsonMap, int selectedIndex, Promise promise) {
        executeAction(jsonMap, pageUID, selectedIndex, promise);
    }


}
