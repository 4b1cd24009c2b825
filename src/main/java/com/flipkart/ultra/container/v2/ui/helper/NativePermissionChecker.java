/*
 * Starts a native permission request flow on the given handler's thread and turns its result into
 * a simpler callback. A collection of permissions is wrapped as a GrantPermissionRequest and
 * queued on the bridge choreographer as a NativePermissionRequestFlow. The flow's result listener
 * forwards success directly to FlowCallback and reduces failure to a single message string.
 */
package com.flipkart.ultra.container.v2.ui.helper;

import android.os.Handler;

import com.flipkart.ultra.container.v2.core.interfaces.AccessPermission;
import com.flipkart.ultra.container.v2.core.interfaces.BridgeChoreographer;
import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionRequest;
import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionResult;
import com.flipkart.ultra.container.v2.core.interfaces.GrantResultListener;
import com.flipkart.ultra.container.v2.core.interfaces.PermissionRenderer;
import com.flipkart.ultra.container.v2.db.model.NativePermissionMapper;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraScopeViewModel;
import com.flipkart.ultra.container.v2.flow.NativePermissionRequestFlow;
import com.flipkart.ultra.container.v2.ui.callback.UltraApplicationAdapter;

import java.util.Collection;

public class NativePermissionChecker {

    public static void startPermissionFlow(final Collection<AccessPermission> permissions,
                                                           final BridgeChoreographer bridgeChoreographer,
                                                           final PermissionRenderer permissionRenderer,
                                                           final UltraScopeViewModel viewModel,
                                                           final UltraApplicationAdapter ultraApplicationAdapter,
                                                           final String clientId,
                                                           final Handler handler,
                                                           final FlowCallback flowCallback) {
        // Returns silently, with no callback, if any of these five is null; permissions, clientId
        // and flowCallback are not checked here.
        if (bridgeChoreographer == null || permissionRenderer == null || viewModel == null || ultraApplicationAdapter == null || handler == null) {
            return;
        }
        // Everything, including reading the mapper from the adapter, happens later on the
        // handler's thread, so the mapper used is the one current when the runnable runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                NativePermissionMapper nativePermissionToScopeMapper = ultraApplicationAdapter.getNativePermissionToScopeMapper();
                bridgeChoreographer.enqueue(new NativePermissionRequestFlow(
                        permissionRenderer,
                        viewModel,
                        clientId,
                        nativePermissionToScopeMapper,
                        new GrantPermissionRequest() {
                            @Override
                            public String getId() {
                                // The id is the collection's hash code as decimal text, for
                                // example a hash of -5 gives "-5". Equal collections therefore
                                // share an id, and the permission UI matches its callbacks by this
                                // string.
                                return String.valueOf(permissions.hashCode());
                            }

                            @Override
                            public Collection<AccessPermission> getRequestedPermissions() {
                                return permissions;
                            }
                        },
                        new GrantResultListener() {
                            @Override
                            public void onFailure(GrantPermissionRequest request, int errorCode, String errorMessage) {
                                // The error code is dropped; only the message, prefixed with
                                // "Invalid : ", reaches the caller.
                                flowCallback.onFailure("Invalid : " + errorMessage);
                            }

                            @Override
                            public void onSuccess(GrantPermissionRequest request, GrantPermissionResult result) {
                                flowCallback.onSuccess(request, result);
                            }
                        },
                        handler));
            }
        });

    }

    /**
     * Receives the outcome of startPermissionFlow; the failure path gets only a text message.
     */
    public interface FlowCallback {
        void onSuccess(GrantPermissionRequest request, GrantPermissionResult result);
        void onFailure(String message);
    }
}
