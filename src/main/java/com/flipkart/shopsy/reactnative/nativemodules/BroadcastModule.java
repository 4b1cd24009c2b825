/*
 * Lets JavaScript subscribe or unsubscribe a cross-platform page, identified by pageUID, to named
 * broadcast events. Both public entry points delegate to registerForBroadcast. That method
 * switches to the activity's UI thread, finds the FragmentCache through DependencyLocator, looks
 * up the page's fragment and calls its register or unregister method. The promise resolves true
 * only when that call reports success, and otherwise rejects with a message naming the step that
 * failed.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.flipkart.crossplatform.FragmentCache;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.reactnative.nativeuimodules.CrossPlatformReactFragment;

import java.util.HashMap;
import java.util.Map;

import app.manager.DependencyLocator;

public class BroadcastModule extends BaseNativeModule {

    private static final String ERROR = "error";
    public BroadcastModule(ReactApplicationContext reactContext, Context context) {
        super(reactContext,context, "BroadcastModule");
    }

    /**
     * Exposed to JavaScript as module constants, giving the name of the upload progress event that
     * pages can register for.
     */
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        constants.put("UPLOAD_EVENT","uploadProgressEvent");
        return constants;
    }

    /**
     * Shared worker for both entry points: isRegistration true registers and false unregisters.
     * The promise rejects at once when the activity is null or not alive; otherwise it is settled
     * later on the UI thread, after this method has returned.
     */
    public void registerForBroadcast(String event,String pageUID,boolean isRegistration,Promise promise){
        Activity activity = getActivity();
        if(activity != null && isAlive(activity)) {
            activity.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                                // The cache is located anew on each call rather than held in a
                                // field.
                                DependencyLocator<FragmentCache> dependencyLocator = new DependencyLocator<>(getContext(), FragmentCache.class);
                                    FragmentCache pageLifeCycleManager = dependencyLocator.find();
                                    if (pageLifeCycleManager != null) {
                                        // The fragment is cast straight to
                                        // CrossPlatformReactFragment, and a null result is handled
                                        // below.
                                        CrossPlatformReactFragment fkReactPage = (CrossPlatformReactFragment) pageLifeCycleManager.
                                                        getCrossPlatformFragment(pageUID);
                                    if (fkReactPage != null) {
                                        boolean success = false;
                                        if(isRegistration){
                                            success = fkReactPage.registerForBroadcast(event);
                                        }else {
                                            success = fkReactPage.unRegisterForBroadcast(event);
                                        }
                                        // A false result rejects with the same registration
                                        // message whether the call was registering or
                                        // unregistering.
                                        if (success) {
                                            promise.resolve(true);
                                        } else {
                                            promise.reject(ERROR, "Error registering for event");
                                        }
                                    } else {
                                        promise.reject(ERROR, "fkReactPage is null ");
                                    }
                                } else {
                                    promise.reject(ERROR, "pageLifeCycleManager is null ");
                                }
                            }
                    });
        } else {
            promise.reject(ERROR, "Activity is null or finishing " );
        }
    }

    /*
        Params:
            event: Event you want to register
            pageUID: The pageUID of the page you wish to register for the event
            nativeMap: not used
            promise: resolved with true on success, rejected otherwise
     */
    public void registerForListener(String event,String pageUID, ReadableMap nativeMap, Promise promise) {
        registerForBroadcast(event,pageUID,true,promise);
    }

    /*
       Params:
           event: Event you want to unregister
           pageUID: The pageUID of the page you wish to unregister for the event
           nativeMap: not used
           promise: resolved with true on success, rejected otherwise
    */
    public void unRegisterListener(String event,String pageUID, ReadableMap nativeMap, Promise promise) {
        registerForBroadcast(event,pageUID,false,promise);
    }
}
