/*
 * React Native module that lets JavaScript read the in-app inbox as a JSON string and report
 * message clicks. Each call settles its promise once: it resolves with the result or null, or
 * rejects with any exception thrown.
 */
package com.flipkart.shopsy.reactnative.moengage;

import inbox.InboxData;

import inboxhelper.InAppJsonConverter;
import inboxhelper.InAppTracker;

import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;

import org.json.JSONObject;

import inboxmanager.InAppManager;

public class InAppNotification extends BaseNativeModule{

    
    private static final String TAG = "InAppNotification";
    ReactApplicationContext context;


    public  InAppNotification(ReactApplicationContext reactContext, Context context) {
        super(reactContext, context, "InAppNotification");
        // Keeps the React context, which both methods pass to the inbox library.
        this.context = reactContext;
    }

    @ReactMethod
    public void getNotifications(Promise promise) {
        try {
            InboxData inboxData = InAppManager.getInstance().getInboxData(context);
            // When no inbox data exists, the promise resolves to null rather than rejecting, so
            // callers must handle null.
            if (inboxData != null) {
                JSONObject temp = InAppJsonConverter.toJson(inboxData);
                promise.resolve(temp.toString());
            }
            else {
                promise.resolve(null);
            }
        }catch (Exception e){
            e.getMessage();
            promise.reject(e);
        }

    }

    @ReactMethod
    public void trackMessageClick(String notification, Promise promise) {
        try {
            // A new tracker is created for each call, and the raw notification string from
            // JavaScript is passed through unparsed.
            InAppTracker tracker = new InAppTracker();
            tracker.trackMessageClick(context, notification);
            promise.resolve(null);
        }catch (Exception e){
            e.getMessage();
            promise.reject(e);
        }
    }

}
