/*
 * Runs a scope request that ends in Android runtime permissions. Once the base class delivers the
 * fetched scope list, illegal permissions reject the request; the rest become scopes, and scopes
 * still awaiting a decision go to an allow/deny prompt. When every scope is already approved, the
 * prompt is skipped and the flow goes straight to the OS check. After the user allows, the scopes
 * are posted for the client id, and the post's response becomes the token. Scopes are mapped to
 * native permissions, only missing ones are requested, and granted ones are mapped back to scopes
 * for the result.
 */
package com.flipkart.ultra.container.v2.flow;

import android.content.pm.PackageManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.text.TextUtils;

import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.core.components.ScopeList;
import com.flipkart.ultra.container.v2.core.implementation.AllowAllGrantResult;
import com.flipkart.ultra.container.v2.core.implementation.DefaultGrantResult;
import com.flipkart.ultra.container.v2.core.interfaces.AccessPermission;
import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionRequest;
import com.flipkart.ultra.container.v2.core.interfaces.GrantResult;
import com.flipkart.ultra.container.v2.core.interfaces.GrantResultListener;
import com.flipkart.ultra.container.v2.core.interfaces.NetworkResultListener;
import com.flipkart.ultra.container.v2.core.interfaces.PermissionRenderer;
import com.flipkart.ultra.container.v2.db.model.NativePermissionMapper;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraScopeViewModel;
import com.flipkart.ultra.container.v2.helper.ScopeUtils;
import com.flipkart.ultra.container.v2.jsbridge.contracts.ErrorCodes;
import com.flipkart.ultra.container.v2.ui.callback.AndroidPermissionGrantListener;
import com.flipkart.ultra.container.v2.ui.fragment.listener.GrantPermsRenderResultListener;
import com.flipkart.ultra.container.v2.ui.helper.DefaultScopeUIMassager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NativePermissionRequestFlow extends AbstractPermissionRequestFlow {

    /**
     * Used in both directions: scope name to Android permissions when building the OS request, and
     * permission back to scope name when reading the OS answer.
     */
    private final NativePermissionMapper permissionMapper;

    public NativePermissionRequestFlow(PermissionRenderer permissionRenderer, UltraScopeViewModel dbRepo, String clientId, NativePermissionMapper permissionMapper, GrantPermissionRequest permissionRequest, GrantResultListener grantResultListener, Handler handler) {
        super(permissionRenderer, dbRepo, permissionRequest, grantResultListener, handler, clientId);
        this.permissionMapper = permissionMapper;
    }

    /**
     * Flattens scopes into Android permission names in scope order. A scope with a null name, or
     * one the mapper maps to null, adds nothing. Duplicates are kept, so two scopes sharing one
     * permission list it twice.
     */
    private ArrayList<String> convertScopesToNativePermissions(Collection<Scope> scopes) {
        ArrayList<String> nativePermissions = new ArrayList<>(scopes.size());
        for (Scope scope : scopes) {
            if (scope.scope != null) {
                List<String> commonPermissions = permissionMapper.getNativePermissionFromScope(scope.scope);
                if (commonPermissions != null) {
                    nativePermissions.addAll(commonPermissions);
                }
            }
        }
        return nativePermissions;
    }

    /**
     * Keeps, in order, only the permissions the renderer reports as not yet held; an empty result
     * means nothing is left to ask the OS for.
     */
    private ArrayList<String> getNotGrantedNativePermissions(List<Scope> scopes) {
        ArrayList<String> permissions = convertScopesToNativePermissions(scopes);
        ArrayList<String> notGranted = new ArrayList<>();
        for (String permission : permissions) {
            if (!permissionRenderer.hasAndroidPermissionGranted(permission)) {
                notGranted.add(permission);
            }
        }
        return notGranted;
    }

    /**
     * The loading view's dismiss listener and the post share one cancellation signal, so closing
     * the view cancels the post and ends the flow as a user dismissal.
     */
    private void onAllow(final List<Scope> requestedScopes, GrantPermissionRequest permissionRequest) {
        final CancellationSignal cancellationSignal = new CancellationSignal();
        permissionRenderer.renderLoadingResult(permissionRequest, new PermissionRenderer.OnDismissListener() {
            @Override
            public void onDismiss(String reason) {
                cancellationSignal.cancel();
                onFlowFailure(ErrorCodes.ERROR_CODE_USER_DISMISS, reason);
            }
        });
        postScopes(clientId, requestedScopes, new NetworkResultListener<String>() {
            @Override
            public void onSuccess(int statusCode, String responseObj) {
                // The loading view closes before the OS dialog is requested, and the post's
                // response body becomes the token in the final result.
                permissionRenderer.dismissOnFlowEnd();
                requestNativePermission(requestedScopes, responseObj);
            }

            @Override
            public void onFailure(int statusCode, String responseObj) {
                // A failed post does not end the flow: the response is shown as a toast, and the
                // native step still runs with an empty token.
                permissionRenderer.showToast(responseObj);
                permissionRenderer.dismissOnFlowEnd();
                requestNativePermission(requestedScopes, "");
            }
        }, cancellationSignal);
    }

    /**
     * The flow ends right after the loading view is shown: with the results when some scopes were
     * granted before, else as denied. A later dismissal of that view reports a user dismissal
     * through its listener.
     */
    private void onDeny(List<GrantResult> grantResults) {
        final CancellationSignal cancellationSignal = new CancellationSignal();
        permissionRenderer.renderLoadingResult(request, new PermissionRenderer.OnDismissListener() {
            @Override
            public void onDismiss(String reason) {
                cancellationSignal.cancel();
                onFlowFailure(ErrorCodes.ERROR_CODE_USER_DISMISS, reason);
            }
        });
        for (GrantResult grantResult : grantResults) {
            if (grantResult.hasGranted()) {
                // One granted entry is enough, and the whole list is reported, denied entries
                // included. For [A granted before, B denied] the flow succeeds with both results.
                onFlowSuccess(request, "", grantResults);
                return;
            }
        }
        onFlowFailure(ErrorCodes.ERROR_CODE_PERMISSION_DENIED, "All permissions were denied by user");
    }

    @Override
    protected void onNullScopes() {
        // After the base handling, a loading view is shown; dismissing it cancels the base class's
        // signal when one exists and ends the flow as a user dismissal.
        super.onNullScopes();
        permissionRenderer.renderLoadingScopes(request, new PermissionRenderer.OnDismissListener() {
            @Override
            public void onDismiss(String reason) {
                if (getCancellationSignal() != null) {
                    getCancellationSignal().cancel();
                }
                onFlowFailure(ErrorCodes.ERROR_CODE_USER_DISMISS, reason);
            }
        });
    }

    @Override
    protected void onScopeFetchError(String detail) {

    }

    /**
     * Illegal permissions are checked first. If any are present, the whole request is rejected
     * before anything is shown to the user.
     */
    @Override
    void onScopeFetchSuccess(ScopeList scopesList) {
        final DefaultScopeUIMassager scopeUIMassager = new DefaultScopeUIMassager();
        final Collection<AccessPermission> accessPermissions = request.getRequestedPermissions();
        final List<AccessPermission> illegalRequestedPermissions = ScopeUtils.getIllegalRequestedPermissions(scopesList.scopes, accessPermissions);
        final List<Scope> requestedScopes = scopeUIMassager.convertPermissionsToScopes(accessPermissions, scopesList.scopes);
        final List<Scope> scopesToAllowDeny = scopeUIMassager.scopesToShowForAllowDeny(requestedScopes, accessPermissions);
        final List<Scope> scopesAlreadyGranted = scopeUIMassager.scopesAlreadyGranted(requestedScopes);
        if (illegalRequestedPermissions.isEmpty()) {
            // With nothing awaiting the user's decision, nothing is posted. Only Android
            // permissions not yet held are requested, and if none remain the flow succeeds at once
            // with all requested scopes and an empty token.
            if (scopesToAllowDeny.isEmpty()) {
                final ArrayList<String> permsToGrant = getNotGrantedNativePermissions(requestedScopes);
                if (permsToGrant.isEmpty()) {
                    onFlowSuccess(request, new AllowAllGrantResult(requestedScopes, ""));
                } else {
                    requestNativePermission(permsToGrant, requestedScopes, "");
                }
            } else {
                // The prompt shows only the undecided scopes, but onAllow gets the full requested
                // list, so every requested scope is posted and mapped.
                permissionRenderer.renderGrantRequest(scopesToAllowDeny, request, new GrantPermsRenderResultListener() {
                    @Override
                    public void onAllow(GrantPermissionRequest permissionRequest) {
                        NativePermissionRequestFlow.this.onAllow(requestedScopes, permissionRequest);
                    }

                    @Override
                    public void onDeny(GrantPermissionRequest permissionRequest) {
                        // Already-granted scopes are reported as granted and every prompted scope
                        // as denied; a requested scope in neither list gets no result.
                        List<GrantResult> grantResults = new ArrayList<>(scopesAlreadyGranted.size());
                        for (Scope scopeAlreadyGranted : scopesAlreadyGranted) {
                            grantResults.add(new DefaultGrantResult(scopeAlreadyGranted, true));
                        }
                        for (Scope scopeToAllow : scopesToAllowDeny) {
                            grantResults.add(new DefaultGrantResult(scopeToAllow, false));
                        }
                        NativePermissionRequestFlow.this.onDeny(grantResults);
                    }

                    @Override
                    public void onEdit(GrantPermissionRequest permissionRequest) {
                        // This flow offers no editor, so a call to onEdit throws.
                        throw new RuntimeException("Edit not allowed for android permissions");
                    }
                }, new PermissionRenderer.OnDismissListener() {
                    @Override
                    public void onDismiss(String reason) {
                        onFlowFailure(ErrorCodes.ERROR_CODE_USER_DISMISS, reason);
                    }
                }, false);
            }
        } else {
            onFlowFailure(ErrorCodes.ERROR_CODE_INVALID_PERMISSIONS, "Request was auto rejected since illegal permissions (" + TextUtils.join(",", illegalRequestedPermissions) + ")  were asked. Make sure these permissions are valid.");
        }
    }

    /**
     * Filters against the permissions held now, so only missing ones reach the OS. When none are
     * missing, the flow succeeds with every requested scope and the given token.
     */
    private void requestNativePermission(List<Scope> requestedScopes, final String token) {
        final ArrayList<String> permissionsFiltered = getNotGrantedNativePermissions(requestedScopes);
        if (!permissionsFiltered.isEmpty()) {
            requestNativePermission(permissionsFiltered, requestedScopes, token);
        } else {
            onFlowSuccess(request, new AllowAllGrantResult(requestedScopes, token));
        }
    }

    /**
     * The OS answer is read by index against permissionsRequired, so entry i must belong to the
     * i-th permission; an answer longer than the list would throw in get.
     */
    private void requestNativePermission(final ArrayList<String> permissionsRequired, final List<Scope> requestedScopes, final String token) {
        permissionRenderer.requestAndroidPermissions(permissionsRequired, new AndroidPermissionGrantListener() {
            @Override
            public void handleResult(int[] grantResults) {
                ArrayList<String> permissionsGranted = new ArrayList<>(grantResults.length);
                List<Scope> scopesGranted = new ArrayList<>(grantResults.length);
                for (int index = 0; index < grantResults.length; index++) {
                    if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                        permissionsGranted.add(permissionsRequired.get(index));
                    }
                }
                // Each granted permission is mapped back to a scope name. A requested scope is
                // added once when its non-null name matches, however many of its permissions were
                // granted.
                for (Scope scope : requestedScopes) {
                    for (String permission : permissionsGranted) {
                        String scopeFromPermission = permissionMapper.getScopeFromNativePermission(permission);
                        if (scope.scope != null && scope.scope.equals(scopeFromPermission) && !scopesGranted.contains(scope)) {
                            scopesGranted.add(scope);
                        }
                    }
                }
                // Partial grants still succeed, carrying only the newly granted scopes. For
                // example, [A, B] with results [GRANTED, DENIED] yields only the scope mapped from
                // A. Scopes whose permissions were held before the dialog are not in this list. An
                // empty result array ends as denied.
                if (!scopesGranted.isEmpty()) {
                    onFlowSuccess(request, new AllowAllGrantResult(scopesGranted, token));
                } else {
                    onFlowFailure(ErrorCodes.ERROR_CODE_PERMISSION_DENIED, "No permissions were granted");
                }
            }
        });
    }
}
