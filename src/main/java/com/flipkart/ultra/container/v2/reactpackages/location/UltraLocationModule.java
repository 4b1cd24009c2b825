/*
 * Exposes getCurrentLocation to a mini-app's JavaScript. The work runs on the main thread: it maps
 * the fine-location permission to a scope through the application adapter, runs
 * NativePermissionChecker's consent flow for that single scope, and on success reads the freshest
 * cached fix from the enabled providers. Answers go back to the page as JSON through UltraView, as
 * a resolve or a reject keyed by the caller's request id. Gson, the view, the adapter and the view
 * model factory are looked up from the current fragment each time they are used, so
 * updateCurrentFragment changes where later calls find them.
 */
package com.flipkart.ultra.container.v2.reactpackages.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.flipkart.ultra.container.v2.core.implementation.DefaultAccessPermission;
import com.flipkart.ultra.container.v2.core.interfaces.AccessPermission;
import com.flipkart.ultra.container.v2.core.interfaces.BridgeChoreographer;
import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionRequest;
import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionResult;
import com.flipkart.ultra.container.v2.core.interfaces.PermissionRenderer;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraScopeViewModel;
import com.flipkart.ultra.container.v2.engine.views.UltraView;
import com.flipkart.ultra.container.v2.jsbridge.UltraBridgeModule;
import com.flipkart.ultra.container.v2.jsbridge.contracts.NativeModuleError;
import com.flipkart.ultra.container.v2.jsbridge.contracts.NativeModuleResponse;
import com.flipkart.ultra.container.v2.ui.callback.UltraApplicationAdapter;
import com.flipkart.ultra.container.v2.ui.helper.FragmentHelper;
import com.flipkart.ultra.container.v2.ui.helper.NativePermissionChecker;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.manager.DependencyLocator;

/**
 * "LocationModule" of the mini-app pages: gives the device's last known location once the user
 * has granted the scope that the fine-location permission maps to. Rejections: 1007 for no
 * consent or no scope mapping, 1008 when the device knows no location.
 */
public class UltraLocationModule extends ReactContextBaseJavaModule implements UltraBridgeModule {
    /**
     * getCurrentLocation posts its work to this handler, and the handler is also passed to the
     * permission flow, so a bridge call from any thread begins its work on the main thread.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    private final String clientId;
    private Fragment fragment;

    public UltraLocationModule(ReactApplicationContext reactContext, Fragment fragment, String clientId) {
        super(reactContext);
        this.fragment = fragment;
        this.clientId = clientId;
    }

    @Override
    public String getName() {
        return "LocationModule";
    }

    @Override
    public void updateCurrentFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    @ReactMethod
    public void getCurrentLocation(final String id) {
        mainThreadHandler.post(() -> {
            UltraApplicationAdapter applicationAdapter = find(UltraApplicationAdapter.class);
            // A missing adapter also yields a null scope, so it is rejected with the same code
            // 1007 as a permission that has no scope mapping.
            String scope = applicationAdapter != null ? applicationAdapter.getNativePermissionToScopeMapper()
                    .getScopeFromNativePermission(Manifest.permission.ACCESS_FINE_LOCATION) : null;
            if (scope == null) {
                reject(id, 1007, "No scope mapping for location permission");
                return;
            }
            List<AccessPermission> permissions = Collections.singletonList(new DefaultAccessPermission(scope));
            // getScopeViewModel may pass null here when no factory is found or the fragment is not
            // active.
            NativePermissionChecker.startPermissionFlow(permissions, find(BridgeChoreographer.class), find(PermissionRenderer.class),
                    getScopeViewModel(), applicationAdapter, clientId, mainThreadHandler, new NativePermissionChecker.FlowCallback() {
                        @Override
                        public void onFailure(String rejectedScope) {
                            // rejectedScope is not sent to the page; every refusal produces the
                            // same code and message.
                            reject(id, 1007, "Location permission not granted");
                        }

                        @Override
                        public void onSuccess(GrantPermissionRequest request, GrantPermissionResult result) {
                            resolveLocation(id);
                        }
                    });
        });
    }

    @SuppressLint("MissingPermission")
    private void resolveLocation(String id) {
        // Without a fragment or a context there is no LocationManager, so best stays null and the
        // call ends in reject 1008.
        Context context = fragment != null ? fragment.getContext() : null;
        LocationManager manager = context != null ? (LocationManager) context.getSystemService(Context.LOCATION_SERVICE) : null;
        Location best = null;
        if (manager != null) {
            // getProviders(true) lists only enabled providers. Among their cached fixes, the one
            // with the latest getTime wins: a GPS fix at time 1000 and a network fix at time 2000
            // give the network fix. No new fix is requested.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        if (best == null) {
            reject(id, 1008, "Location not available");
            return;
        }
        Map<String, Double> position = new HashMap<>(3);
        position.put("latitude", best.getLatitude());
        position.put("longitude", best.getLongitude());
        // Location returns accuracy as a float; it is widened so that all three values fit the
        // Map<String, Double> type.
        position.put("accuracy", (double) best.getAccuracy());
        NativeModuleResponse<Map<String, Double>> response = new NativeModuleResponse<>();
        response.requestId = id;
        response.result = position;
        Gson gson = find(Gson.class);
        UltraView view = find(UltraView.class);
        // If Gson or the view is not found, nothing is sent to the page, neither a resolve nor a
        // reject.
        if (gson != null && view != null) {
            view.nativeModuleResolve(gson.toJson(response));
        }
    }

    /**
     * Builds the error with the caller's id so the page can match it to its request. As with a
     * resolve, it is sent only when both Gson and UltraView are found.
     */
    private void reject(String id, int code, String message) {
        NativeModuleError error = new NativeModuleError();
        error.requestId = id;
        error.code = code;
        error.message = message;
        Gson gson = find(Gson.class);
        UltraView view = find(UltraView.class);
        if (gson != null && view != null) {
            view.nativeModuleReject(gson.toJson(error));
        }
    }

    private UltraScopeViewModel getScopeViewModel() {
        ViewModelProvider.Factory factory = find(ViewModelProvider.Factory.class);
        // The view model is scoped to the fragment, so repeated calls from the same fragment share
        // one UltraScopeViewModel.
        return factory != null && FragmentHelper.isFragmentActive(fragment) ? ViewModelProviders.of(fragment, factory).get(UltraScopeViewModel.class) : null;
    }

    private <T> T find(Class<T> type) {
        // A new locator is built on the current fragment for each lookup, so lookups follow
        // updateCurrentFragment.
        return new DependencyLocator<>(fragment, type).find();
    }
}
