/*
 * Exposes a getToken bridge method, callable from React Native or a WebView, that turns a JSON
 * list of scope permissions into an OAuth permission request and answers the caller through
 * UltraView. The JSON is parsed with Gson into JSPermission entries, and valid entries become
 * DefaultAccessPermission objects. An OauthPermissionRequestFlow is then enqueued on the
 * BridgeChoreographer from inside a mainThreadHandler post. Flow results are serialized on the
 * AsyncTask thread pool and posted back through mainThreadHandler for nativeModuleResolve or
 * nativeModuleReject. Each collaborator is looked up per call through DependencyLocator on the
 * current fragment, which updateCurrentFragment replaces.
 */
package com.flipkart.ultra.container.v2.jsbridge;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import android.os.AsyncTask;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.flipkart.ultra.container.v2.analytics.AnalyticsEventListener;
import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.core.implementation.DefaultAccessPermission;
import com.flipkart.ultra.container.v2.core.interfaces.AccessPermission;
import com.flipkart.ultra.container.v2.core.interfaces.BridgeChoreographer;
import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionRequest;
import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionResult;
import com.flipkart.ultra.container.v2.core.interfaces.GrantResult;
import com.flipkart.ultra.container.v2.core.interfaces.GrantResultListener;
import com.flipkart.ultra.container.v2.core.interfaces.PermissionRenderer;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraScopeViewModel;
import com.flipkart.ultra.container.v2.engine.views.UltraView;
import com.flipkart.ultra.container.v2.flow.OauthPermissionRequestFlow;
import com.flipkart.ultra.container.v2.jsbridge.contracts.ErrorCodes;
import com.flipkart.ultra.container.v2.jsbridge.contracts.NativeModuleError;
import com.flipkart.ultra.container.v2.jsbridge.contracts.NativeModuleResponse;
import com.flipkart.ultra.container.v2.ui.helper.FragmentHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.manager.DependencyLocator;

/**
 * Bridge module that holds only the fragment used as the lookup root for dependencies and the
 * client id passed into each permission flow.
 */
public class JSPermissionsModule extends ReactContextBaseJavaModule implements UltraBridgeModule {

    /**
     * Name returned by getName, which JS code uses to address this module.
     */
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private static final String IncomingJSModule = "PermissionsModule";

    /**
     * Lookup root for every DependencyLocator call. It is swapped by updateCurrentFragment, so
     * later calls and Runnables that have not yet run read the newer fragment.
     */
    private Fragment fragment;
    /**
     * Passed unchanged into each OauthPermissionRequestFlow.
     */
    private String clientId;

    public JSPermissionsModule(ReactApplicationContext reactApplicationContext, Fragment fragment, String clientId) {
        super(reactApplicationContext);
        this.fragment = fragment;
        this.clientId = clientId;
    }

    /**
     * Replies to the request identified by id, where permissionsJson must be a JSON array of
     * permission objects. All dependencies are fetched first; if any one is missing, the method
     * returns and the caller gets no reply.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    @ReactMethod
    public void getToken(final String id, final String permissionsJson) {
        final Gson gson = getGson();
        final BridgeChoreographer bridgeChoreographer = getChoreographer();
        final Handler mainThreadHandler = getMainThreadHandler();
        final PermissionRenderer permissionRenderer = getPermissionRenderer();
        final Handler handler = getHandler();
        final AnalyticsEventListener analyticsEventListener = getAnalyticsEventListener();

        if (gson == null || bridgeChoreographer == null || mainThreadHandler == null ||
                permissionRenderer == null || handler == null || analyticsEventListener == null) {
            return;
        }

        try {
            // Gson yields null for null or empty input. That skips the loop below, so the request
            // still goes ahead with an empty permission list.
            JSPermission[] permissions = gson.fromJson(permissionsJson, JSPermission[].class);

            final List<AccessPermission> permissionsList = new ArrayList<>();

            // One null or invalid entry rejects the whole request. For example, [valid, null] is
            // rejected even though the first entry was already added to the list.
            boolean invalidPermissionFound = false;
            if (permissions != null) {
                for (JSPermission permission : permissions) {
                    if (permission != null && permission.isValid()) {
                        // Copies scope, mandatory and shouldVerify from each accepted entry and
                        // keeps the JSON array order.
                        permissionsList.add(new DefaultAccessPermission(permission.scope, permission.mandatory,
                                permission.shouldVerify));
                    } else {
                        invalidPermissionFound = true;
                    }
                }
            }

            if (!invalidPermissionFound) {
                // Posting moves the view model lookup and the choreographer enqueue off the
                // calling thread and onto the handler's thread.
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Looked up when the post runs, so a fragment that is no longer active by
                        // then yields null and the else branch rejects.
                        UltraScopeViewModel ultraScopeViewModel = getUltraScopeViewModel();
                        if (ultraScopeViewModel != null) {
                            // The flow receives the renderer, view model, client id, a request
                            // that exposes the JS id and the parsed list, the listener below, and
                            // the handler and analytics listener.
                            bridgeChoreographer.enqueue(new OauthPermissionRequestFlow(permissionRenderer, ultraScopeViewModel,
                                    clientId, new GrantPermissionRequest() {
                                // getId echoes the JS id, so both success and failure replies
                                // carry it back to the caller.
                                @Override
                                public String getId() {
                                    return id;
                                }

                                @Override
                                public Collection<AccessPermission> getRequestedPermissions() {
                                    return permissionsList;
                                }
                            }, new GrantResultListener() {
                                @Override
                                public void onFailure(final GrantPermissionRequest grantPermissionRequest,
                                                      final int statusCode, final String message) {
                                    // Serialization runs on the AsyncTask thread pool; only the
                                    // finished string is posted back to mainThreadHandler for the
                                    // UltraView call.
                                    AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            NativeModuleError error = new NativeModuleError();
                                            // The id is read from the request object, which
                                            // returns the same JS id captured in getToken.
                                            error.requestId = grantPermissionRequest.getId();
                                            error.message = message;
                                            error.code = statusCode;
                                            final String responseMapString = gson.toJson(error);
                                            mainThreadHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // UltraView is looked up when the post runs; if none
                                                    // is found, the reply is dropped.
                                                    UltraView ultraView = getUltraView();
                                                    if (ultraView != null) {
                                                        ultraView.nativeModuleReject(responseMapString);
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }

                                @Override
                                public void onSuccess(final GrantPermissionRequest grantPermissionRequest,
                                                      final GrantPermissionResult grantPermissionResult) {
                                    AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            NativeModuleResponse<Object> response = new NativeModuleResponse<>();
                                            final String requestId = grantPermissionRequest.getId();
                                            // Capacity 1 is only the initial size, and the map
                                            // grows for multi-scope results. Keys are scope
                                            // strings, so a repeated scope keeps the last value:
                                            // results (a,true) then (a,false) give {a=false}.
                                            Map<String, Boolean> map = new HashMap<>(1);
                                            for (GrantResult grantResult : grantPermissionResult.getResults()) {
                                                Scope scope = grantResult.getScope();
                                                boolean hasGranted = grantResult.hasGranted();
                                                map.put(scope.scope, hasGranted);
                                            }

                                            response.requestId = requestId;
                                            response.result = map;
                                            // The grant token travels in the same response as the
                                            // per-scope map.
                                            response.grantToken = grantPermissionResult.getGrantToken();

                                            final String responseMapString = gson.toJson(response);

                                            mainThreadHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    UltraView ultraView = getUltraView();
                                                    if (ultraView != null) {
                                                        ultraView.nativeModuleResolve(responseMapString);
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }
                            }, handler, analyticsEventListener));
                        } else {
                            // Rejects with code 0 when no view model could be obtained. This
                            // already runs inside the posted Runnable, so no further post is made.
                            NativeModuleError error = new NativeModuleError();
                            error.requestId = id;
                            error.message = "View Model is null";
                            error.code = 0;
                            final String responseMapString = gson.toJson(error);
                            UltraView ultraView = getUltraView();
                            if (ultraView != null) {
                                ultraView.nativeModuleReject(responseMapString);
                            }
                        }
                    }
                });
            } else {
                // Unlike the flow callbacks, this rejection is built and sent on the thread that
                // called getToken.
                NativeModuleError error = new NativeModuleError();
                error.requestId = id;
                error.message = "Invalid permissions requested. Make sure 'scope' is not null.";
                // Sent when any entry failed isValid() or was null.
                error.code = ErrorCodes.ERROR_CODE_BAD_PERMISSION_REQUEST;
                final String responseMapString = gson.toJson(error);
                UltraView ultraView = getUltraView();
                if (ultraView != null) {
                    ultraView.nativeModuleReject(responseMapString);
                }
            }
        } catch (JsonParseException exception) {
            // The parser message is appended.
            NativeModuleError error = new NativeModuleError();
            // Parse failures, such as a JSON object where an array is expected, end here, and the
            // reply still carries the caller's id.
            error.requestId = id;
            error.code = ErrorCodes.ERROR_CODE_JSON_PARSE_ERROR;
            error.message = "Json parse error : " + exception.getLocalizedMessage();
            final String responseMapString = gson.toJson(error);
            UltraView ultraView = getUltraView();
            if (ultraView != null) {
                ultraView.nativeModuleReject(responseMapString);
            }
        }
    }

    /**
     * Each getter builds a new DependencyLocator on the current fragment and returns what find
     * yields, which may be null; getToken null-checks every result.
     */
    private Gson getGson() {
        return new DependencyLocator<>(fragment, Gson.class).find();
    }

    private AnalyticsEventListener getAnalyticsEventListener() {
        return new DependencyLocator<>(fragment, AnalyticsEventListener.class).find();
    }

    private BridgeChoreographer getChoreographer() {
        return new DependencyLocator<>(fragment, BridgeChoreographer.class).find();
    }

    private Handler getMainThreadHandler() {
        return new DependencyLocator<>(fragment, Handler.class).find();
    }

    private PermissionRenderer getPermissionRenderer() {
        return new DependencyLocator<>(fragment, PermissionRenderer.class).find();
    }

    /**
     * Uses the same Handler.class key as getMainThreadHandler. This result is only handed to the
     * flow and is not used for posting in this module.
     */
    private Handler getHandler() {
        return new DependencyLocator<>(fragment, Handler.class).find();
    }

    private UltraView getUltraView() {
        return new DependencyLocator<>(fragment, UltraView.class).find();
    }

    /**
     * Returns null unless a ViewModelProvider.Factory is found and FragmentHelper reports the
     * fragment active. Otherwise the view model comes from a fragment-scoped provider, so repeated
     * calls on one fragment get the same instance.
     */
    private UltraScopeViewModel getUltraScopeViewModel() {
        UltraScopeViewModel ultraContactModel = null;
        ViewModelProvider.Factory factory = new DependencyLocator<>(fragment,
                ViewModelProvider.Factory.class).find();
        if (factory != null && FragmentHelper.isFragmentActive(fragment)) {
            ViewModelProvider viewModelProvider = ViewModelProviders.of(fragment, factory);
            ultraContactModel = viewModelProvider.get(UltraScopeViewModel.class);
        }
        return ultraContactModel;
    }

    @Override
    public void updateCurrentFragment(Fragment fragment) {
        // Only lookups made after this call see the new fragment; flows already enqueued keep the
        // objects they were given.
        this.fragment = fragment;
    }

    @Override
    public String getName() {
        return IncomingJSModule;
    }
}
