// Stand-in for the maker's React UI library's ReactSnackbarModule: shows a Material Snackbar on the current activity.
package com.flipkart.reactuimodules.reusableviews.reactsnackbar;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.google.android.material.snackbar.Snackbar;

public class ReactSnackbarModule extends ReactContextBaseJavaModule {
    public ReactSnackbarModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SnackbarAndroid";
    }

    @ReactMethod
    public void show(final String message, final int duration) {
        final Activity activity = getCurrentActivity();
        if (activity == null) return;
        UiThreadUtil.runOnUiThread(() -> Snackbar.make(activity.findViewById(android.R.id.content), message, duration).show());
    }
}
