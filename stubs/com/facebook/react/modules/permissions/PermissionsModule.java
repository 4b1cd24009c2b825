// Stand-in for React Native 0.60's PermissionsModule ("PermissionsAndroid"): answers from the Android permission state.
package com.facebook.react.modules.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.PermissionAwareActivity;

public class PermissionsModule extends ReactContextBaseJavaModule {
    private static final String GRANTED = "granted", DENIED = "denied", NEVER_ASK_AGAIN = "never_ask_again";
    private int requestCode = 0;

    public PermissionsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "PermissionsAndroid";
    }

    private boolean granted(String permission) {
        return getReactApplicationContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @ReactMethod
    public void checkPermission(String permission, Promise promise) {
        promise.resolve(granted(permission));
    }

    @ReactMethod
    public void shouldShowRequestPermissionRationale(String permission, Promise promise) {
        Activity activity = getCurrentActivity();
        if (!(activity instanceof PermissionAwareActivity)) {
            promise.reject("E_INVALID_ACTIVITY", "Tried to use permissions API but the host Activity doesn't implement PermissionAwareActivity.");
            return;
        }
        promise.resolve(((PermissionAwareActivity) activity).shouldShowRequestPermissionRationale(permission));
    }

    @ReactMethod
    public void requestPermission(final String permission, final Promise promise) {
        if (granted(permission)) {
            promise.resolve(GRANTED);
            return;
        }
        request(new String[]{permission}, promise, true);
    }

    @ReactMethod
    public void requestMultiplePermissions(ReadableArray permissions, Promise promise) {
        String[] names = new String[permissions.size()];
        for (int i = 0; i < names.length; i++) names[i] = permissions.getString(i);
        // Every name is requested, even ones already held; React Native answers held ones as
        // granted at once and resolves without a request when all are held.
        request(names, promise, false);
    }

    private void request(final String[] permissions, final Promise promise, final boolean single) {
        Activity activity = getCurrentActivity();
        if (!(activity instanceof PermissionAwareActivity)) {
            promise.reject("E_INVALID_ACTIVITY", "Tried to use permissions API but the host Activity doesn't implement PermissionAwareActivity.");
            return;
        }
        final PermissionAwareActivity aware = (PermissionAwareActivity) activity;
        // The listener ignores the code it receives and always returns true; React Native looks
        // the callback up by request code and returns true only once none are pending.
        aware.requestPermissions(permissions, requestCode++, (code, names, results) -> {
            WritableMap answer = new WritableNativeMap();
            for (int i = 0; i < names.length; i++) {
                answer.putString(names[i], results.length > i && results[i] == PackageManager.PERMISSION_GRANTED ? GRANTED
                        : aware.shouldShowRequestPermissionRationale(names[i]) ? DENIED : NEVER_ASK_AGAIN);
            }
            promise.resolve(single ? answer.getString(permissions[0]) : answer);
            return true;
        });
    }
}
