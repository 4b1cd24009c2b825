/*
 * Creates this container's React Native modules and a linear gradient view manager, giving each
 * module the fragment plus either the user agent or the client id. It keeps the created module
 * list so that updateCurrentFragment can push a new fragment to every module that implements
 * UltraBridgeModule.
 */
package com.flipkart.ultra.container.v2.jsbridge;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.flipkart.crossplatform.CrossPlatformReactPackage;
import com.flipkart.ultra.container.v2.ui.nativeuimodules.UltraLinearGradientManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class UltraReactPackage implements UltraPackage , CrossPlatformReactPackage {

    private Fragment fragment;
    private String userAgent;
    /**
     * Set only by createNativeModules. Before that it is null, and updateCurrentFragment changes
     * only the package's own field.
     */
    private List<NativeModule> nativeModules;
    private String clientId;

    public UltraReactPackage(Fragment fragment, String userAgent, String clientId) {
        this.fragment = fragment;
        this.userAgent = userAgent;
        this.clientId = clientId;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Arrays.asList returns a fixed-size list, and the modules are built with the fragment
        // held at this moment.
        nativeModules = Arrays.asList(
                new JSAuthModule(reactContext, fragment, userAgent),
                new JSContactsModule(reactContext, fragment, clientId),
                new JSNavigationModule(reactContext, fragment, clientId),
                new JSPermissionsModule(reactContext, fragment, clientId),
                new JSAnalyticsModule(reactContext, fragment, clientId),
                new JSSMSModule(reactContext, fragment, clientId));
        return nativeModules;
    }

    @Override
    public List<NativeModule> createNativeModules(Context context) {
        // This Context overload returns null; only the ReactApplicationContext overload produces
        // modules.
        return null;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Returns a single new gradient view manager in an immutable one-element list.
        return Collections.<ViewManager>singletonList(
                new UltraLinearGradientManager()
        );
    }

    @Override
    public void updateCurrentFragment(Fragment fragment) {
        // Stored first, so modules created later also receive this fragment.
        this.fragment = fragment;
        if (nativeModules != null) {
            for (NativeModule module : nativeModules) {
                if (module instanceof UltraBridgeModule) {
                    ((UltraBridgeModule) module).updateCurrentFragment(fragment);
                }
            }
        }
    }
}
