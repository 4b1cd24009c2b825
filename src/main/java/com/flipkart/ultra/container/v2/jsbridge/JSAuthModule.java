/*
 * Exposes the user agent string given at construction to React Native script as a constant of the
 * module named AuthModule.
 */
package com.flipkart.ultra.container.v2.jsbridge;

import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

public class JSAuthModule extends ReactContextBaseJavaModule implements UltraBridgeModule {

    private final static String IncomingJSModule = "AuthModule";
    private String userAgent;

    public JSAuthModule(ReactApplicationContext reactContext, Fragment parentFragment, String userAgent) {
        super(reactContext);
        this.userAgent = userAgent;
    }

    @Override
    public Map<String, Object> getConstants() {
        // Sized for its single entry. React Native exports this map to JavaScript as the module's
        // constants, so script can read userAgent without making a call.
        HashMap<String, Object> constants = new HashMap<>(1);
        constants.put("userAgent", userAgent);
        return constants;
    }

    @Override
    public String getName() {
        return IncomingJSModule;
    }

    @JavascriptInterface
    @ReactMethod
    public void init(String identity) {

    }

    @Override
    public void updateCurrentFragment(Fragment fragment) {

    }
}
