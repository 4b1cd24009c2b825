/*
 * Runs login and two-factor flows requested from React Native and reports each outcome through a
 * promise. doLoginWithParams stores the caller's promise, subscribes to the Redux app state and
 * dispatches navigation to the login dialog. onChanged then watches the login screen visibility
 * state: a value of 1 marks the login as started, and a later 0 resolves with whether the user is
 * now logged in. Every settlement goes through resolvePromise, which settles the stored promise
 * and then clears state and unsubscribes. An activity result carrying the login request code
 * settles the same promise. doTwoFactorAuth turns an action into a renderable action through
 * BottomSheetTask and routes it.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import app.redux.actions.NavigateAction;

import app.cart.model.NavigationData;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.redux.lifecycle.ReduxController;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.gson.ActionJsonMap;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.ui.BottomSheetTask;
import com.flipkart.shopsy.reactnative.nativeuimodules.CrossPlatformReactFragment;
import com.flipkart.shopsy.redux.navigation.args.ActivityForward;
import com.flipkart.shopsy.redux.navigation.screens.LoginDialogScreen;
import com.flipkart.shopsy.redux.state.AppState;
import com.flipkart.shopsy.utils.LoginUtils;
import com.flipkart.shopsy.utils.ReduxControllers;

import actionmodel.ActionConstraint;

import app.serialization.provider.JsonUtils2;

public class LoginModule extends BaseNativeModule implements ActivityEventListener {

    /**
     * Only activity results carrying this code settle the pending login promise.
     */
    private static final int LOGIN_REQUEST_CODE = 100;
    /**
     * Only one login is tracked at a time; storing a new promise drops the reference to the
     * previous one.
     */
    private Promise loginPromise = null;
    /**
     * Guards against settling early: a visibility of 0 seen before the screen was ever at 1 is
     * ignored.
     */
    private boolean hasLoginStarted = false;
    private static final String KEY_URL = "url";
    private static final String KEY_ACTION = "action";
    private static final String KEY_OPEN_BOTTOM_SHEET = "openInBottomSheet";
    private static final String PROMISE_ERROR_STR = "ERROR";

    public LoginModule(ReactApplicationContext reactContext, Context appContext) {
        super(reactContext, appContext, "LoginModule");
        if(reactContext != null) {
            reactContext.addActivityEventListener(this);
        }
    }

    public void doLogin(String pageUId, Promise promise) {
        doLoginWithParams(pageUId,null, promise);
    }

    /**
     * Resets the pending state and posts the unsubscription to the UI thread, where the
     * subscription was also made.
     */
    private void cleanup() {
        loginPromise = null;
        hasLoginStarted = false;
        Activity activity = getActivity();
        ReduxController fkReduxController = ReduxControllers.getFkReduxController(activity);
        if(fkReduxController != null && activity != null) {
            activity.runOnUiThread(() -> fkReduxController.unsubscribe((Observer<AppState>) appState -> onChanged(appState)));

        }
    }

    private void onChanged(AppState appState) {
        if (appState != null && appState.getCurrentScreenState() != null && appState.getCurrentScreenState().getLoginScreenVisibilityState() != null) {
            // For example, a state of 1 followed by 0 with the user logged in resolves "login
            // done", 1 then 0 without a session rejects with "Login page was cancelled", and 0
            // alone does nothing.
            if (appState.getCurrentScreenState().getLoginScreenVisibilityState().getVisibilityState() == 1) {
                hasLoginStarted = true;
            } else if (appState.getCurrentScreenState().getLoginScreenVisibilityState().getVisibilityState() == 0 && hasLoginStarted) {
                resolvePromiseOnLogin(LoginUtils.isUserLoggedIn());
            }
        }
    }

    private void openV4Login(HomeFragmentHolderActivity activity, NavigationData action) {
        String urlStr = null;
        String openInBottomSheet = null;
        boolean openInBottomSheetBool = false;

        // Every constraint is scanned, so when several items carry the url or openInBottomSheet
        // key, the last one wins. The bottom-sheet flag is true only for the text "true", in any
        // letter case.
        if(action != null && action.items != null) {
            for (ActionConstraint item : action.items) {
                if (item.metaInfo.containsKey(KEY_URL)) {
                    urlStr = item.metaInfo.get(KEY_URL);
                }
                if (item.metaInfo.containsKey(KEY_OPEN_BOTTOM_SHEET)) {
                    openInBottomSheet = item.metaInfo.get(KEY_OPEN_BOTTOM_SHEET);
                    openInBottomSheetBool = openInBottomSheet != null && openInBottomSheet.equalsIgnoreCase("true");
                }
            }
        }

        String marketplace = activity.getMarketplaceFromFragmentContext();
        // The url, the bottom-sheet flag and the activity's marketplace are combined into the
        // login action carried by the dialog bundle.
        Bundle bundle = LoginDialogScreen.buildLoginBundle(LoginUtils.getLoginAction(urlStr, openInBottomSheetBool, marketplace), false, false);

        // Navigation goes through a Redux NavigateAction rather than startActivityForResult, so
        // its outcome is tracked by the state subscription set up in doLoginWithParams.
        activity.dispatch(new NavigateAction(new ActivityForward("LOGIN_V4", "login_v4_dialog", bundle)));
    }

    private void performLogin(HomeFragmentHolderActivity activity, NavigationData action) {
        openV4Login(activity, action);
    }

    /**
     * Does nothing when no login is pending, so any settlement after cleanup is ignored. Otherwise
     * it resolves with message or rejects it under the ERROR code, then cleans up.
     */
    private void resolvePromise(boolean success, String message) {
        if(loginPromise == null) {
            return;
        }
        if(success) {
            loginPromise.resolve(message);
        } else {
            loginPromise.reject(PROMISE_ERROR_STR, message);
        }
        cleanup();
    }

    private void resolvePromiseOnLogin(boolean isUserLoggedIn) {
        if(isUserLoggedIn) {
            resolvePromise(true, "login done");
        } else {
            resolvePromise(false, "Login page was cancelled");
        }
    }

    public void doLoginWithParams(String pageUId, ReadableMap params, Promise promise) {
        ReadableMap actionVal = null;
        NavigationData action = null;

        // The optional action map becomes NavigationData; without it, action stays null and
        // openV4Login builds the login action from a null url and a false bottom-sheet flag.
        if (params != null && params.hasKey(KEY_ACTION)) {
            actionVal = params.getMap(KEY_ACTION);
        }

        if (actionVal != null) {
            ActionJsonMap actionJsonMap = new ActionJsonMap(actionVal);
            action = JsonUtils2.getSerializer(getContext()).deserializeRomeAction(actionJsonMap);
        }

        Activity activity = getActivity();
        if(getContext() != null && isAlive(activity)) {
            // An existing session resolves at once, before any promise is stored or any
            // subscription is made.
            if(FlipkartApplication.getSessionManager().isLoggedIn()) {
                promise.resolve("already logged in");
                return;
            }
            // The promise is stored before subscribing and navigating, so every failure path below
            // can settle it through resolvePromise.
            loginPromise = promise;

            ReduxController fkReduxController = ReduxControllers.getFkReduxController(activity);
            if(fkReduxController != null && activity != null) {
                // Subscribes on the UI thread with the activity as lifecycle owner, which the cast
                // requires the activity to be.
                activity.runOnUiThread(() -> fkReduxController.subscribe((LifecycleOwner) activity, (Observer<AppState>) appState -> onChanged(appState), true));
            }
            try {
                if (!TextUtils.isEmpty(pageUId)) {
                    CrossPlatformReactFragment fragment = (CrossPlatformReactFragment) getCurrentFragment(pageUId);
                    if (fragment != null) {
                        // Login goes ahead only when the fragment is attached and the module's
                        // current activity is a HomeFragmentHolderActivity, which performLogin
                        // needs in order to dispatch navigation.
                        if(fragment.getActivity() != null && activity instanceof HomeFragmentHolderActivity) {
                            performLogin((HomeFragmentHolderActivity) activity, action);
                        } else {
                            resolvePromise(false, "React Fragment not attached to an activity.");
                        }
                    } else {
                        resolvePromise(false, "Fragment for PageUId not found");
                    }
                } else {
                    resolvePromise(false, "PAGE_ID_NULL or " + "User logged In");
                }
            } catch (Exception ex) {
                // Any exception from the fragment lookup, the casts or navigation rejects the
                // stored promise with its message and cleans up.
                resolvePromise(false, ex.getMessage());
            }
        } else {
            promise.reject(PROMISE_ERROR_STR, "ACTIVITY_DOES_NOT_EXIST");
        }
    }

    /**
     * Requires an existing session; the action is deserialized before that check. BottomSheetTask
     * turns the action into a renderable action. onPostExecute routes any non-null result with the
     * last stored page type and resolves with null whether or not an action came back.
     */
    public void doTwoFactorAuth(String pageUId, ReadableMap action, ReadableMap params, Promise promise) {

        Context context = getContext();
        Activity activity = getActivity();
        if (context != null && isAlive(activity)) {
            ActionJsonMap actionJsonMap = new ActionJsonMap(action);
            NavigationData decoratedAction = JsonUtils2.getSerializer(context).deserializeRomeAction(actionJsonMap);

            if (!FlipkartApplication.getSessionManager().isLoggedIn()) {
                promise.reject(PROMISE_ERROR_STR, "NOT logged in");
                return;
            }

            try {
                new BottomSheetTask(activity.getApplicationContext()) {
                    @Override
                    protected void onPostExecute(RenderableAction actionRome) {
                        if (actionRome != null) {
                            ActionRouter.performAction(actionRome, activity, AppPreferences.instance().getLastPageTypeInPageTypeUtil(), null);
                        }
                        promise.resolve(null);
                    }
                }.execute(new NavigationData[]{decoratedAction});

            } catch (Exception ex) {
                promise.reject(PROMISE_ERROR_STR, ex);
            }
        } else {
            promise.reject(PROMISE_ERROR_STR, "ACTIVITY_DOES_NOT_EXIST");
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Cancelled maps to a failed login and OK to a successful one; any other result code is
        // ignored and leaves the promise pending.
        if (requestCode == LOGIN_REQUEST_CODE) {
            if(resultCode == Activity.RESULT_CANCELED) {
                resolvePromiseOnLogin(false);
            } else if(resultCode == Activity.RESULT_OK) {
                resolvePromiseOnLogin(true);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    }
}
