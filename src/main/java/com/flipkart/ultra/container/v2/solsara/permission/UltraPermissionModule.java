/*
 * Routes React Native permission requests through a scope-based permission flow before the Android
 * request is made. Both request methods turn each native permission into a scope with the
 * application adapter's mapper. They then run NativePermissionChecker.startPermissionFlow with
 * collaborators looked up from the current fragment. Only when that flow succeeds do they pass the
 * request to the base PermissionsModule; any failure rejects the promise. Checks and rationale
 * queries go straight to the base class, and every lookup reads the fragment field, which
 * updateCurrentFragment can replace between calls.
 */
package com.flipkart.ultra.container.v2.solsara.permission;

import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.modules.permissions.PermissionsModule;
import com.flipkart.ultra.container.v2.core.implementation.DefaultAccessPermission;
import com.flipkart.ultra.container.v2.core.interfaces.AccessPermission;
import com.flipkart.ultra.container.v2.core.interfaces.BridgeChoreographer;
import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionRequest;
import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionResult;
import com.flipkart.ultra.container.v2.core.interfaces.PermissionRenderer;
import com.flipkart.ultra.container.v2.db.model.NativePermissionMapper;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraScopeViewModel;
import com.flipkart.ultra.container.v2.jsbridge.UltraBridgeModule;
import com.flipkart.ultra.container.v2.ui.callback.UltraApplicationAdapter;
import com.flipkart.ultra.container.v2.ui.helper.FragmentHelper;
import com.flipkart.ultra.container.v2.ui.helper.NativePermissionChecker;

import java.util.ArrayList;
import java.util.List;

import app.manager.DependencyLocator;

/**
 * A connector from RN's PermissionModule to Ultra's own
 * permission handling system
 */
public class UltraPermissionModule extends PermissionsModule implements UltraBridgeModule {

    /**
     * Set once at construction and passed unchanged to every permission flow this module starts.
     */
    private final String clientId;
    /**
     * Used as the error code for every promise this class rejects.
     */
    private static final String TAG = "UltraPermissionModule";
    /**
     * Not final because updateCurrentFragment swaps it. Each DependencyLocator lookup below
     * resolves against whichever fragment is set at call time.
     */
    private Fragment fragment;

    public UltraPermissionModule(ReactApplicationContext reactApplicationContext, Fragment fragment, String clientId) {
        super(reactApplicationContext);
        this.fragment = fragment;
        this.clientId = clientId;
    }

    /**
     * Yields null unless a factory is found and the fragment is active. The null check runs first,
     * so isFragmentActive and ViewModelProviders.of are reached only with a factory in hand. A
     * null result is handed to startPermissionFlow as is.
     */
    private UltraScopeViewModel getUltraScopeViewModel() {
        ViewModelProvider.Factory viewModelFactory = new DependencyLocator<>(fragment, ViewModelProvider.Factory.class).find();
        return viewModelFactory != null && FragmentHelper.isFragmentActive(fragment) ? ViewModelProviders.of(fragment, viewModelFactory).get(UltraScopeViewModel.class) : null;
    }

    /**
     * Resolved anew on every call rather than cached, so it tracks the current fragment; the same
     * holds for the choreographer and handler lookups.
     */
    private PermissionRenderer getPermissionRenderer() {
        return new DependencyLocator<>(fragment, PermissionRenderer.class).find();
    }

    private BridgeChoreographer getChoreographer(){
        return new DependencyLocator<>(fragment, BridgeChoreographer.class).find();
    }

    private Handler getHandler(){
        return new DependencyLocator<>(fragment, Handler.class).find();
    }

    /**
     * Checking adds no scope mapping: it only reports the Android state through the base module.
     */
    @ReactMethod
    @Override
    public void checkPermission(final String permission, final Promise promise) {
        super.checkPermission(permission, promise);
    }

    /**
     * A null result here makes both request methods reject with "Application adapter unavailable"
     * before any mapping is tried.
     */
    protected UltraApplicationAdapter getUltraApplicationAdapter() {
        return new DependencyLocator<>(fragment, UltraApplicationAdapter.class).find();
    }

    @ReactMethod
    @Override
    public void requestMultiplePermissions(
                            final ReadableArray permissions,
                            final Promise promise) {

            // Rejects before the adapter lookup, so an empty request never reaches the mapper or
            // the flow.
            if (permissions == null || permissions.size() == 0) {
                promise.reject(TAG, "No permissions were requested !");
                return;
            }
            UltraApplicationAdapter ultraApplicationAdapter = getUltraApplicationAdapter();
            if (ultraApplicationAdapter != null) {
                NativePermissionMapper nativePermissionMapper = ultraApplicationAdapter.getNativePermissionToScopeMapper();
                int len = permissions.size();
                // The capacity of 1 is only a starting size; both lists grow as entries are added.
                List<AccessPermission> accessPermissionsList = new ArrayList<>(1);
                List<String> invalidParams = new ArrayList<>(1);
                // Each native permission is mapped to an Ultra scope. The flow runs only when every
                // permission maps; otherwise the unmapped ones are reported as not whitelisted.
                for (int i = 0; i < len ; i++) {
                    String param = permissions.getString(i);
                    String ultraScope = nativePermissionMapper.getScopeFromNativePermission(param);
                    if (ultraScope != null) {
                        DefaultAccessPermission accessPermission = new DefaultAccessPermission(ultraScope);
                        accessPermissionsList.add(accessPermission);
                    } else {
                        invalidParams.add(param);
                    }
                }
                if (!accessPermissionsList.isEmpty() && invalidParams.isEmpty()) {
                    // Every collaborator is fetched at this moment from the current fragment, so a
                    // fragment swapped later does not affect a flow already started.
                    NativePermissionChecker.startPermissionFlow(accessPermissionsList, getChoreographer(), getPermissionRenderer(),
                            getUltraScopeViewModel(), getUltraApplicationAdapter(), clientId, getHandler(),
                            new NativePermissionChecker.FlowCallback() {
                        @Override
                        public void onSuccess(GrantPermissionRequest grantPermissionRequest, GrantPermissionResult result) {
                            // The Android request is made only after the scope flow succeeds, and
                            // it uses the full original array, all of whose entries are mapped.
                            UltraPermissionModule.super.requestMultiplePermissions(permissions, promise);
                        }

                        @Override
                        public void onFailure(String reason) {
                            // The flow's failure reason becomes the rejection message, and no
                            // Android request is made.
                            promise.reject(TAG, reason);
                        }
                    });
                } else {
                    // Reached when any permission does not map to a scope. For example, unmapped
                    // [a, b] gives "[a, b] not whitelisted".
                    promise.reject(TAG, invalidParams.toString() + " not whitelisted");
                }
            } else {
                promise.reject(TAG, "Application adapter unavailable");
            }

    }

    /**
     * Single-permission form of the request above, with no empty-input guard: a permission the
     * mapper cannot map, say "p", is rejected as "p not whitelisted" before any flow starts.
     */
    @ReactMethod
    @Override
    public void requestPermission(final String permission, final Promise promise) {

        UltraApplicationAdapter ultraApplicationAdapter = getUltraApplicationAdapter();
        if (ultraApplicationAdapter != null) {
            NativePermissionMapper nativePermissionMapper = ultraApplicationAdapter.getNativePermissionToScopeMapper();
            String ultraScope = nativePermissionMapper.getScopeFromNativePermission(permission);
            if (ultraScope == null) {
                promise.reject(TAG, permission + " not whitelisted");
                return;
            }
            List<AccessPermission> accessPermissionsList = new ArrayList<>(1);
            DefaultAccessPermission accessPermission = new DefaultAccessPermission(ultraScope);
            accessPermissionsList.add(accessPermission);
            NativePermissionChecker.startPermissionFlow(accessPermissionsList, getChoreographer(), getPermissionRenderer(),
                    getUltraScopeViewModel(), getUltraApplicationAdapter(), clientId, getHandler(),
                    new NativePermissionChecker.FlowCallback() {
                @Override
                public void onSuccess(GrantPermissionRequest grantPermissionRequest, GrantPermissionResult grantPermissionResult) {
                    // Runs only after the scope flow succeeds; the base class then makes the
                    // Android request and settles the promise.
                    UltraPermissionModule.super.requestPermission(permission, promise);
                }

                @Override
                public void onFailure(String reason) {
                    promise.reject(TAG, reason);
                }
            });
        } else {
            promise.reject(TAG, "Application adapter unavailable");
        }

    }

    /**
     * Passed through unchanged, with no scope mapping.
     */
    @ReactMethod
    @Override
    public void shouldShowRequestPermissionRationale(final String permission, final Promise promise) {
        super.shouldShowRequestPermissionRationale(permission, promise);
    }

    /**
     * Later lookups and flows use this fragment; a flow already started keeps the collaborators it
     * was given.
     */
    @Override
    public void updateCurrentFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
