/*
 * Runs an OAuth scope request with no Android permission step. A loading view covers the scope
 * fetch. Once the base class delivers the list, illegal permissions reject the request. Otherwise
 * an allow/deny prompt with an edit option is shown, or skipped when nothing awaits a decision.
 * Allowing or editing leads to an editor when there is something to show, and saving posts the
 * kept scopes for the client id. A success result carries the post's response body and a granted
 * or denied entry per scope; failed posts are reported to the analytics listener before the flow
 * fails.
 */
package com.flipkart.ultra.container.v2.flow;

import android.os.CancellationSignal;
import android.os.Handler;
import android.text.TextUtils;

import com.flipkart.ultra.container.v2.analytics.AnalyticsEventListener;
import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.core.components.ScopeList;
import com.flipkart.ultra.container.v2.core.implementation.DefaultGrantResult;
import com.flipkart.ultra.container.v2.core.interfaces.AccessPermission;
import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionRequest;
import com.flipkart.ultra.container.v2.core.interfaces.GrantResult;
import com.flipkart.ultra.container.v2.core.interfaces.GrantResultListener;
import com.flipkart.ultra.container.v2.core.interfaces.NetworkResultListener;
import com.flipkart.ultra.container.v2.core.interfaces.PermissionRenderer;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraScopeViewModel;
import com.flipkart.ultra.container.v2.helper.ScopeUtils;
import com.flipkart.ultra.container.v2.ui.fragment.listener.GrantPermsRenderResultListener;
import com.flipkart.ultra.container.v2.ui.fragment.listener.PermsEditorResultListener;
import com.flipkart.ultra.container.v2.ui.helper.DefaultScopeUIMassager;
import com.flipkart.ultra.container.v2.ui.helper.EditorMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class OauthPermissionRequestFlow extends AbstractPermissionRequestFlow {

    /**
     * Receives scope fetch errors and scope post errors, each with the client id.
     */
    private final AnalyticsEventListener analyticsEventListener;

    public OauthPermissionRequestFlow(PermissionRenderer permissionRenderer, UltraScopeViewModel dbRepo, String clientId,
                                      GrantPermissionRequest permissionRequest, GrantResultListener grantResultListener, Handler handler,
                                      AnalyticsEventListener analyticsEventListener) {
        super(permissionRenderer, dbRepo, permissionRequest, grantResultListener, handler, clientId);
        this.analyticsEventListener = analyticsEventListener;
    }

    /**
     * Opens the editor only when there are editable scopes to show. Otherwise it saves at once
     * with no denied scopes, so every requested scope is posted.
     */
    private void onAllow(List<Scope> requestedScopes, GrantPermissionRequest permissionRequest, List<Scope> scopesAlreadyGranted) {
        DefaultScopeUIMassager scopeUIMassager = new DefaultScopeUIMassager();
        List<Scope> scopesToShowOnEditor = scopeUIMassager.editableScopesToShowForEditor(requestedScopes, permissionRequest.getRequestedPermissions());
        if (!scopesToShowOnEditor.isEmpty()) {
            renderEditor(requestedScopes, scopesToShowOnEditor, permissionRequest, scopesAlreadyGranted);
        } else {
            onEditorSave(requestedScopes, Collections.<Scope>emptyList(), scopesAlreadyGranted);
        }
    }

    /**
     * A denial still posts, with an empty scope list, behind a loading view whose dismissal
     * cancels that post. On success the precomputed results go out with the response body. On
     * failure the HTTP status code itself becomes the flow's error code.
     */
    private void onDeny(final List<GrantResult> grantResults) {
        final CancellationSignal cancellationSignal = new CancellationSignal();
        permissionRenderer.renderLoadingResult(request, new PermissionRenderer.OnDismissListener() {
            @Override
            public void onDismiss(String reason) {
                cancellationSignal.cancel();
                onFlowFailure(1004, reason);
            }
        });
        postScopes(clientId, new ArrayList<Scope>(0), new NetworkResultListener<String>() {
            @Override
            public void onSuccess(int statusCode, String responseObj) {
                onFlowSuccess(request, responseObj, grantResults);
            }

            @Override
            public void onFailure(int statusCode, String responseObj) {
                analyticsEventListener.onScopePostError(clientId, responseObj);
                onFlowFailure(statusCode, responseObj);
            }
        }, cancellationSignal);
    }

    /**
     * The shown list is also passed as the full list. So after saving, only shown scopes the user
     * kept are posted, unlike onAllow, which starts from every requested scope.
     */
    private void onEdit(GrantPermissionRequest permissionRequest, List<Scope> scopesListToAllowDeny, List<Scope> scopesAlreadyGranted) {
        DefaultScopeUIMassager scopeUIMassager = new DefaultScopeUIMassager();
        List<Scope> scopesListToShow = scopeUIMassager.allScopesToShowForEditor(scopesListToAllowDeny, permissionRequest.getRequestedPermissions());
        renderEditor(scopesListToShow, scopesListToShow, permissionRequest, scopesAlreadyGranted);
    }


    /**
     * The loading view and the post share one cancellation signal. Results are built in a fixed
     * order: already-granted scopes, then posted scopes, all as granted, then denied scopes as
     * denied. For already granted [A], posted [B] and denied [C], the list is A true, B true, C
     * false.
     */
    private void onEditorSave(final List<Scope> scopesToPost, final Collection<Scope> deniedScopes, final Collection<Scope> scopesAlreadyGranted) {
        final CancellationSignal cancellationSignal = new CancellationSignal();
        permissionRenderer.renderLoadingResult(request, new PermissionRenderer.OnDismissListener() {
            @Override
            public void onDismiss(String reason) {
                cancellationSignal.cancel();
                onFlowFailure(1004, reason);
            }
        });
        postScopes(clientId, scopesToPost, new NetworkResultListener<String>() {
            @Override
            public void onSuccess(int statusCode, String responseObj) {
                List<GrantResult> grantResults = new ArrayList<>(scopesAlreadyGranted.size());
                for (Scope scopeAlreadyGranted : scopesAlreadyGranted) {
                    grantResults.add(new DefaultGrantResult(scopeAlreadyGranted, true));
                }
                for (Scope scope : scopesToPost) {
                    grantResults.add(new DefaultGrantResult(scope, true));
                }
                for (Scope deniedScope : deniedScopes) {
                    grantResults.add(new DefaultGrantResult(deniedScope, false));
                }
                onFlowSuccess(request, responseObj, grantResults);
            }

            @Override
            public void onFailure(int statusCode, String responseObj) {
                analyticsEventListener.onScopePostError(clientId, responseObj);
                // Unlike onDeny, a failed post here ends with the fixed code 1001 rather than the
                // HTTP status code.
                onFlowFailure(1001, responseObj);
            }
        }, cancellationSignal);
    }

    /**
     * The editor runs in ask mode. On save, the denied scopes are removed from allScopes and the
     * remainder is posted. Dismissing the editor ends the flow with the same code the other
     * dismissals use.
     */
    private void renderEditor(final List<Scope> allScopes, List<Scope> scopesToShowOnEditor, GrantPermissionRequest permissionRequest, final List<Scope> scopesAlreadyGranted) {
        permissionRenderer.renderPermissionEditor(EditorMode.ASK, permissionRequest, scopesToShowOnEditor,
                new PermsEditorResultListener() {
                    @Override
                    public void onSave(Collection<Scope> deniedScopes) {
                        List<Scope> scopesToPost = ScopeUtils.removeScopes(allScopes, deniedScopes);
                        onEditorSave(scopesToPost, deniedScopes, scopesAlreadyGranted);
                    }
                }, new PermissionRenderer.OnDismissListener() {
                    @Override
                    public void onDismiss(String reason) {
                        onFlowFailure(1004, reason);
                    }
                });
    }

    @Override
    protected void onStart() {
        // Dismissing the loading view during the fetch cancels the base class's cancellation
        // signal before failing the flow.
        permissionRenderer.renderLoadingScopes(request, new PermissionRenderer.OnDismissListener() {
            @Override
            public void onDismiss(String reason) {
                getCancellationSignal().cancel();
                onFlowFailure(1004, reason);
            }
        });
    }

    @Override
    protected void onScopeFetchError(String resultDetail) {
        // Only the analytics event is raised here.
        analyticsEventListener.onScopeFetchError(clientId, resultDetail);
    }

    @Override
    void onScopeFetchSuccess(ScopeList scopesList) {
        final DefaultScopeUIMassager scopeUIMassager = new DefaultScopeUIMassager();
        final Collection<AccessPermission> accessPermissions = request.getRequestedPermissions();
        final List<AccessPermission> illegalRequestedPermissions = ScopeUtils.getIllegalRequestedPermissions(scopesList.scopes, accessPermissions);
        final List<Scope> requestedScopes = scopeUIMassager.convertPermissionsToScopes(accessPermissions, scopesList.scopes);
        final List<Scope> scopesToAllowDeny = scopeUIMassager.scopesToShowForAllowDeny(requestedScopes, accessPermissions);
        final List<Scope> scopesAlreadyGranted = scopeUIMassager.scopesAlreadyGranted(requestedScopes);
        if (illegalRequestedPermissions.isEmpty()) {
            // When undecided scopes exist, the prompt shows them and its onEdit opens the full
            // editor; when none exist, the prompt is skipped and onAllow runs directly with the
            // fetched request.
            if (!scopesToAllowDeny.isEmpty()) {
                permissionRenderer.renderGrantRequest(scopesToAllowDeny, request, new GrantPermsRenderResultListener() {
                    @Override
                    public void onAllow(GrantPermissionRequest permissionRequest) {
                        OauthPermissionRequestFlow.this.onAllow(requestedScopes, permissionRequest, scopesAlreadyGranted);
                    }

                    @Override
                    public void onDeny(GrantPermissionRequest permissionRequest) {
                        // Scopes granted before are reported as granted and every prompted scope
                        // as denied, then the denial is posted through onDeny.
                        List<GrantResult> grantResults = new ArrayList<>(scopesAlreadyGranted.size());
                        for (Scope scopeAlreadyGranted : scopesAlreadyGranted) {
                            grantResults.add(new DefaultGrantResult(scopeAlreadyGranted, true));
                        }
                        for (Scope scopeToAllow : scopesToAllowDeny) {
                            grantResults.add(new DefaultGrantResult(scopeToAllow, false));
                        }
                        OauthPermissionRequestFlow.this.onDeny(grantResults);
                    }

                    @Override
                    public void onEdit(GrantPermissionRequest permissionRequest) {
                        OauthPermissionRequestFlow.this.onEdit(permissionRequest, scopesToAllowDeny, scopesAlreadyGranted);
                    }
                }, new PermissionRenderer.OnDismissListener() {
                    @Override
                    public void onDismiss(String reason) {
                        onFlowFailure(1004, reason);
                    }
                }, true);
            } else {
                onAllow(requestedScopes, request, scopesAlreadyGranted);
            }
        } else {
            // Illegal permissions are checked before any prompt, so the request is rejected
            // without showing anything, and the message lists them joined by commas.
            onFlowFailure(1003, "Request was auto rejected since illegal permissions (" + TextUtils.join(",", illegalRequestedPermissions) + ")  were asked. Make sure these permissions are valid.");
        }
    }
}
