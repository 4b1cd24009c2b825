/*
 * Drives a flexible in-app update from React Native through one BaseInAppUpdateManager created
 * with the module. checkAppUpdateAvailability asks the manager and resolves true or false, or
 * rejects with the error message. startInAppUpdate needs update info already held by the manager;
 * it registers a forwarder that sends install-state events to a given fragment and then starts the
 * flow. completeAppUpdate resolves with null once the manager reports completion.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import kotlin.Unit;

import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.inappupdate.BaseInAppUpdateManager;
import com.flipkart.shopsy.reactnative.nativeuimodules.CrossPlatformReactFragment;
import com.google.android.play.core.install.model.AppUpdateType;

import app.crash.CrashLogger;
import app.appupdate.InstallStateForwarder;

public class InAppUpdateModule extends BaseNativeModule {
    /**
     * One manager is shared across all calls, so update info and registered listeners carry over
     * from one bridge call to the next.
     */
    private BaseInAppUpdateManager updateManager;


    public InAppUpdateModule(ReactApplicationContext reactContext, Context context) {
        super(reactContext, context, "InAppUpdateModule");
        this.updateManager = new BaseInAppUpdateManager(getContext());
    }

    /**
     * Builds a forwarder whose first callback sends each install-state map to fragId's fragment
     * and whose second passes its argument to updateManager.unregisterListener.
     */
    private InstallStateForwarder createListener(String fragId) {
        return new InstallStateForwarder(
                writableMap -> {
                    sendEvent(fragId, writableMap);
                    return Unit.INSTANCE;
                },
                installState -> {
                    updateManager.unregisterListener(installState);
                    return Unit.INSTANCE;
                }
        );
    }


    /**
     * Emits under the name InAppUpdateEvent only when the fragment exists and still has a context.
     * A failed cast or any other exception is logged instead of thrown, so event delivery problems
     * do not escape into the update flow.
     */
    private void sendEvent(String fragId, WritableMap writableMap) {
        try {
            CrossPlatformReactFragment fragment = (CrossPlatformReactFragment) getCurrentFragment(fragId);
            if(fragment != null && fragment.getContext() != null) {
                fragment.emitEvent("InAppUpdateEvent", writableMap);
            }
        } catch (Exception e) {
            CrashLogger.logException(e);
        }
    }


    public void checkAppUpdateAvailability(Promise promise) {
        // The three callbacks stand for update available, no update, and failure; the rejection
        // carries only the exception's message.
        updateManager.triggerInAppUpdate(
                AppUpdateType.FLEXIBLE,
                () -> {
                    promise.resolve(true);
                    return Unit.INSTANCE;
                },
                () -> {
                    promise.resolve(false);
                    return Unit.INSTANCE;
                },
                e -> {
                    promise.reject("Failed to check for updates", e.getMessage());
                    return Unit.INSTANCE;
                }
        );

    }


    public void completeAppUpdate(Promise promise) {
        // Passes true to the manager and resolves with null when the manager invokes the
        // completion callback.
        updateManager.completeAppUpdate(true, () -> {
            promise.resolve(null);
            return Unit.INSTANCE;
        });
    }

    /**
     * Starts the flow only when the manager already holds update info, and rejects otherwise. The listener is registered before the
     * flow starts so the flow's install events reach fragId's fragment.
     */
    public void startInAppUpdate(String fragId, Promise promise) {
        if (updateManager.getUpdateInfo() != null) {
            updateManager.registerListener(createListener(fragId));
            updateManager.initInAppUpdateFlow(getActivity(), updateManager.getUpdateInfo(), AppUpdateType.FLEXIBLE, () -> {
                promise.resolve(null);
                return Unit.INSTANCE;
            }, e -> {
                promise.reject("Failed to start in app update", e.getMessage());
                return Unit.INSTANCE;
            });
        } else {
            promise.reject("Failed to start in app update", "Update info not available");
        }
    }

}
