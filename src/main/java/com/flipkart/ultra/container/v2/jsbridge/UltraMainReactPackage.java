/*
 * Builds the native module list for a React Native mini-app. createNativeModules takes
 * MainReactPackage's core modules, drops any whose name matches one of the three container
 * modules, and then appends those three, so each name appears once and the container's version is
 * the one kept. The three modules are remembered so that updateCurrentFragment can pass a new
 * fragment on to them. The fragment held here only reaches modules built by later
 * createNativeModules calls.
 */
package com.flipkart.ultra.container.v2.jsbridge;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.shell.MainReactPackage;
import com.flipkart.crossplatform.CrossPlatformReactPackage;
import com.flipkart.ultra.container.v2.solsara.camera.UltraCameraRollManager;
import com.flipkart.ultra.container.v2.solsara.intent.UltraIntentModule;
import com.flipkart.ultra.container.v2.solsara.permission.UltraPermissionModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * React Native's core package for a mini-app, with the permission, intent and camera roll modules
 * replaced by the container's, which ask the user's consent first.
 */
public class UltraMainReactPackage extends MainReactPackage implements CrossPlatformReactPackage, UltraPackage {
    private final String clientId;
    private Fragment fragment;
    private List<NativeModule> ultraModules;

    public UltraMainReactPackage(String clientId, Fragment fragment) {
        this.clientId = clientId;
        this.fragment = fragment;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // This list is rebuilt on every call and replaces the previous one, so only the modules
        // from the latest build receive fragment updates.
        ultraModules = Arrays.asList(
                new UltraPermissionModule(reactContext, fragment, clientId),
                new UltraIntentModule(reactContext, fragment, clientId),
                new UltraCameraRollManager(reactContext, fragment, clientId));
        // The core list is copied into an ArrayList because removing through the iterator below
        // needs a list that supports removal.
        List<NativeModule> modules = new ArrayList<>(super.createNativeModules(reactContext));
        for (Iterator<NativeModule> it = modules.iterator(); it.hasNext(); ) {
            String name = it.next().getName();
            for (NativeModule ultraModule : ultraModules) {
                if (ultraModule.getName().equals(name)) {
                    it.remove();
                    break;
                }
            }
        }
        modules.addAll(ultraModules);
        return modules;
    }

    @Override
    public List<NativeModule> createNativeModules(Context context) {
        // Modules are supplied only through the ReactApplicationContext overload.
        return null;
    }

    @Override
    public void updateCurrentFragment(Fragment fragment) {
        this.fragment = fragment;
        // Before the first createNativeModules call there are no modules to update, so the new
        // fragment is only stored for the next build.
        if (ultraModules != null) {
            for (NativeModule module : ultraModules) {
                if (module instanceof UltraBridgeModule) {
                    ((UltraBridgeModule) module).updateCurrentFragment(fragment);
                }
            }
        }
    }
}
