/*
 * Gates the React Native camera-roll bridge calls behind the host's scope-based permission flow
 * before handing them to the inherited implementation. Each bridge call gets the application
 * adapter from the current fragment and maps the relevant Android storage permission to a scope.
 * It then passes a one-element scope list to NativePermissionChecker, along with a choreographer,
 * renderer, view model, client id and handler located the same way. The inherited method runs only
 * from the flow's success callback. A missing adapter, an unmapped permission or a flow failure
 * rejects the promise instead. Collaborators are looked up from the fragment field on every call,
 * so a fragment swapped in through updateCurrentFragment takes effect on the next call.
 */
package com.flipkart.ultra.container.v2.solsara.camera;

import android.Manifest;
import android.os.Build;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.camera.CameraRollManager;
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
import java.util.Collection;

import app.manager.DependencyLocator;

public class UltraCameraRollManager extends CameraRollManager implements UltraBridgeModule {
    private static final String TAG = "UltraCameraRollManager";
    /**
     * Root of every DependencyLocator lookup below; it is replaced by updateCurrentFragment, so it
     * does not stay fixed after construction.
     */
    private Fragment mfragment;
    /**
     * Passed unchanged to every permission flow started by this module.
     */
    private String mClientId;

    public UltraCameraRollManager(ReactApplicationContext reactContext, Fragment fragment,String clientId) {
        super(reactContext);
        this.mfragment = fragment;
        this.mClientId = clientId;
    }

    /**
     * Resolved again on each call rather than cached, so it always follows the current fragment;
     * the same holds for the handler, renderer and adapter helpers below.
     */
    private BridgeChoreographer getChoreographer() {
        DependencyLocator<BridgeChoreographer> dependencyLocator = new DependencyLocator<>(mfragment, BridgeChoreographer.class);
        return dependencyLocator.find();

    }

    private Handler getHandler() {
        DependencyLocator<Handler> dependencyLocator = new DependencyLocator<>(mfragment, Handler.class);
        return dependencyLocator.find();
    }

    private PermissionRenderer getPermissionRenderer() {
        DependencyLocator<PermissionRenderer> dependencyLocator = new DependencyLocator<>(mfragment, PermissionRenderer.class);
        return dependencyLocator.find();
    }

    private UltraApplicationAdapter getUltraApplicationAdapter() {
        DependencyLocator<UltraApplicationAdapter> dependencyLocator = new DependencyLocator<>(mfragment, UltraApplicationAdapter.class);
        return dependencyLocator.find();
    }

    /**
     * Returns null when no ViewModelProvider.Factory is found or FragmentHelper reports the
     * fragment inactive, so a view model is never requested from an inactive fragment. Otherwise
     * the view model is scoped to the fragment through the located factory.
     */
    private UltraScopeViewModel getUltraScopeViewModel() {
        UltraScopeViewModel ultraModel = null;
        ViewModelProvider.Factory factoryProvider;
        DependencyLocator<ViewModelProvider.Factory> dependencyLocator = new DependencyLocator<>(mfragment, ViewModelProvider.Factory.class);
        factoryProvider = dependencyLocator.find();
        if (null == factoryProvider || !FragmentHelper.isFragmentActive(mfragment)) {
            return null;
        }

        final ViewModelProvider provider = ViewModelProviders.of(mfragment, factoryProvider);
        ultraModel = provider.get(UltraScopeViewModel.class);
        return ultraModel;
    }

    @ReactMethod
    @Override
    public void getPhotos(final ReadableMap params, final Promise promise) {
        UltraApplicationAdapter applicationAdapter = getUltraApplicationAdapter();
        if (null != applicationAdapter) {
            NativePermissionMapper mapper = applicationAdapter.getNativePermissionToScopeMapper();
            String scope = null;
            // On API 33 (TIRAMISU) and above the images-specific read permission is mapped, and on
            // older releases READ_EXTERNAL_STORAGE, matching the permission each platform level
            // uses for reading images.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                scope = mapper.getScopeFromNativePermission(Manifest.permission.READ_MEDIA_IMAGES);
            } else {
                scope = mapper.getScopeFromNativePermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // A permission with no mapped scope cannot enter the flow, so the call fails at once
            // with a fixed message.
            if (null != scope) {
                // Capacity 1 because exactly one scope is requested.
                Collection<AccessPermission> accessPermissions = new ArrayList<>(1);
                accessPermissions.add(new DefaultAccessPermission(scope));
                // The promise is settled inside the callback, not when this call returns. Note the
                // adapter is looked up again here instead of reusing applicationAdapter.
                NativePermissionChecker.startPermissionFlow(accessPermissions, getChoreographer(), getPermissionRenderer(),
                        getUltraScopeViewModel(), getUltraApplicationAdapter(), mClientId, getHandler(),
                        new NativePermissionChecker.FlowCallback() {

                            @Override
                            public void onSuccess(GrantPermissionRequest grantPermissionRequest, GrantPermissionResult grantPermissionResult) {
                                // Only after the flow grants the scope does the inherited
                                // implementation run, with the original params and promise.
                                UltraCameraRollManager.super.getPhotos(params,promise);
                            }

                            @Override
                            public void onFailure(String reason) {
                               // TAG becomes the error code seen by JavaScript, and the flow's own
                               // reason becomes the message.
                               promise.reject(TAG, reason);
                            }
                        });
            } else {
                promise.reject(TAG, "No scope mapped for image read permission");
            }
        } else {
            // Without an adapter there is no mapper, so no scope can be resolved.
            promise.reject(TAG, "Application adapter unavailable");
        }
    }

    /**
     * Same gate as getPhotos, applied before saving a media URI.
     */
    @ReactMethod
    @Override
    public void saveToCameraRoll(String uri, String type, final Promise promise) {

        UltraApplicationAdapter applicationAdapter = getUltraApplicationAdapter();
        if (null != applicationAdapter) {
            NativePermissionMapper mapper = applicationAdapter.getNativePermissionToScopeMapper();
            // Unlike getPhotos, this maps WRITE_EXTERNAL_STORAGE on every API level with no
            // TIRAMISU branch.
            String scope = mapper.getScopeFromNativePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (null != scope) {
                Collection<AccessPermission> accessPermissions = new ArrayList<>(1);
                accessPermissions.add(new DefaultAccessPermission(scope));
                NativePermissionChecker.startPermissionFlow(accessPermissions, getChoreographer(), getPermissionRenderer(),
                        getUltraScopeViewModel(), getUltraApplicationAdapter(), mClientId, getHandler(),
                        new NativePermissionChecker.FlowCallback() {

                            @Override
                            public void onSuccess(GrantPermissionRequest grantPermissionRequest, GrantPermissionResult grantPermissionResult) {
                                UltraCameraRollManager.super.saveToCameraRoll(uri, type, promise);
                            }

                            @Override
                            public void onFailure(String reason) {
                                promise.reject(TAG, reason);
                            }
                        });
            } else {
                promise.reject(TAG, "No scope mapped for write permission");
            }
        } else {
            promise.reject(TAG, "Application adapter unavailable");
        }
    }

    /**
     * Called when the host fragment changes; since nothing is cached, the next bridge call
     * resolves all collaborators from the new fragment.
     */
    @Override
    public void updateCurrentFragment(Fragment fragment) {
        mfragment = fragment;
    }
}
