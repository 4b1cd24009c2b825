// Stand-in for React Native 0.60's IntentModule ("IntentAndroid"): opens URLs through Android intents.
package com.facebook.react.modules.intent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class IntentModule extends ReactContextBaseJavaModule {
    public IntentModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "IntentAndroid";
    }

    @ReactMethod
    public void getInitialURL(Promise promise) {
        Activity activity = getCurrentActivity();
        // The data is used whatever the intent's action; React Native reports it only for
        // ACTION_VIEW and NFC NDEF_DISCOVERED intents.
        Uri data = activity == null || activity.getIntent() == null ? null : activity.getIntent().getData();
        promise.resolve(data == null ? null : data.toString());
    }

    @ReactMethod
    public void openURL(String url, Promise promise) {
        if (url == null || url.isEmpty()) {
            promise.reject("E_INVALID_URL", "Invalid URL: " + url);
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            Activity activity = getCurrentActivity();
            // React Native also adds NEW_TASK when another app's activity handles the URL.
            if (activity != null) activity.startActivity(intent);
            else getReactApplicationContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject("E_OPEN_URL", "Could not open URL '" + url + "': " + e.getMessage());
        }
    }

    @ReactMethod
    public void canOpenURL(String url, Promise promise) {
        if (url == null || url.isEmpty()) {
            promise.reject("E_INVALID_URL", "Invalid URL: " + url);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        promise.resolve(intent.resolveActivity(getReactApplicationContext().getPackageManager()) != null);
    }
}
