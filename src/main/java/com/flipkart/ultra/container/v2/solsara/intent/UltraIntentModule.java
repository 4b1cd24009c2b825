/*
 * Restricts the React Native intent module so that URLs are checked or opened only when the
 * current UltraFragment's intent whitelist permits them. Each guarded call finds the UltraFragment
 * from the stored fragment and reads its whitelist. It then either delegates to the inherited
 * method or rejects the promise with the URL plus a fixed suffix. getInitialURL passes through
 * without any check.
 */
package com.flipkart.ultra.container.v2.solsara.intent;

import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.intent.IntentModule;
import com.flipkart.ultra.container.v2.jsbridge.UltraBridgeModule;
import com.flipkart.ultra.container.v2.ui.fragment.UltraFragment;
import com.flipkart.ultra.container.v2.whitelist.URLWhiteList;

import app.manager.DependencyLocator;

public class UltraIntentModule extends IntentModule implements UltraBridgeModule {
    private static final String TAG = "IntentModule";
    private static final String ERROR_MESSAGE = " intent url not supported";
    private Fragment mfragment;

    public UltraIntentModule(ReactApplicationContext reactContext, Fragment fragment, String clientId) {
        super(reactContext);
        mfragment = fragment;
    }

    /**
     * Returns null when no UltraFragment can be found from the current fragment; callers treat
     * that the same as a refused URL.
     */
    private URLWhiteList getUrlWhiteList() {
        DependencyLocator<UltraFragment> ultraFragmentDependencyLocator = new DependencyLocator<>(mfragment, UltraFragment.class);
        UltraFragment ultraFragment = ultraFragmentDependencyLocator.find();
        return null != ultraFragment ? ultraFragment.getIntentUrlWhiteList() : null;
    }

    @ReactMethod
    @Override
    public void canOpenURL(String url, Promise promise) {
        URLWhiteList urlWhiteList = getUrlWhiteList();
        if (null != urlWhiteList && urlWhiteList.isPermitted(url)) {
            super.canOpenURL(url, promise);
        } else {
            promise.reject(TAG, url + ERROR_MESSAGE);
        }
    }

    @ReactMethod
    @Override
    public void getInitialURL(Promise promise) {
        // No whitelist check here; the inherited result is returned as is.
        super.getInitialURL(promise);
    }

    @ReactMethod
    @Override
    public void openURL(String url, Promise promise) {
        URLWhiteList urlWhiteList = getUrlWhiteList();
        // Same check as canOpenURL, so a whitelist that cannot be resolved blocks opening.
        if (null != urlWhiteList && urlWhiteList.isPermitted(url)) {
            super.openURL(url, promise);
        } else {
            promise.reject(TAG, url + ERROR_MESSAGE);
        }
    }

    /**
     * Later whitelist lookups resolve against this fragment.
     */
    @Override
    public void updateCurrentFragment(Fragment fragment) {
        mfragment = fragment;
    }
}
