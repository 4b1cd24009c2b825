/*
 * Lets the user review the scopes already granted to a client and revoke some of them. After the
 * base flow fetches the scope list, only the granted scopes are shown in a permission editor.
 * Saving a non-empty selection shows a loading view, deletes those scopes and reports each one as
 * a grant result. Saving nothing or dismissing the editor closes the flow without notifying the
 * listener, while dismissing either loading view fails it as a user dismissal.
 */
package com.flipkart.ultra.container.v2.flow;

import android.os.CancellationSignal;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.core.components.ScopeList;
import com.flipkart.ultra.container.v2.core.implementation.DefaultGrantResult;
import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionRequest;
import com.flipkart.ultra.container.v2.core.interfaces.GrantResult;
import com.flipkart.ultra.container.v2.core.interfaces.GrantResultListener;
import com.flipkart.ultra.container.v2.core.interfaces.NetworkResultListener;
import com.flipkart.ultra.container.v2.core.interfaces.PermissionRenderer;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraScopeViewModel;
import com.flipkart.ultra.container.v2.jsbridge.contracts.ErrorCodes;
import com.flipkart.ultra.container.v2.ui.fragment.listener.PermsEditorResultListener;
import com.flipkart.ultra.container.v2.ui.helper.EditorMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AllGrantedPermissionsRequestFlow extends AbstractPermissionRequestFlow {

    public AllGrantedPermissionsRequestFlow(PermissionRenderer permissionRenderer,
                                            UltraScopeViewModel viewModel,
                                            String clientId,
                                            GrantPermissionRequest request,
                                            GrantResultListener listener,
                                            Handler handler) {
        super(permissionRenderer, viewModel, request, listener, handler, clientId);
    }

    /**
     * Keeps granted scopes in their original order; for example, flags granted, denied, granted
     * yield the first and third scopes, and an empty input yields an empty list.
     */
    private List<Scope> getOnlyGrantedScopes(@NonNull final List<Scope> scopes) {
        final List<Scope> requestedScopes = new ArrayList<>(scopes.size());
        for (Scope scope : scopes) {
            if (scope.granted) {
                requestedScopes.add(scope);
            }
        }
        return requestedScopes;
    }

    private void onEditorSave(@NonNull final Collection<Scope> scopesToDelete) {
        // A fresh signal for each save, separate from the fetch signal, so dismissing this loading
        // view cancels only the delete.
        final CancellationSignal cancellationSignal = new CancellationSignal();
        permissionRenderer.renderLoadingResult(request, new PermissionRenderer.OnDismissListener() {
            @Override
            public void onDismiss(String reason) {
                cancellationSignal.cancel();
                // Dismissing the loading view cancels the delete and fails as a user dismissal.
                onFlowFailure(ErrorCodes.ERROR_CODE_USER_DISMISS, reason);
            }
        });
        deleteScopes(clientId, scopesToDelete, new NetworkResultListener<Boolean>() {

            @Override
            public void onFailure(int errorCode, String errorDescription) {
                onFlowFailure(errorCode, errorDescription);
            }

            @Override
            public void onSuccess(int responseCode, Boolean isSuccess) {
                // Each deleted scope becomes one DefaultGrantResult built with true, and the flow
                // succeeds with no grant token.
                final List<GrantResult> results = new ArrayList<>(scopesToDelete.size());
                for (Scope scope : scopesToDelete) {
                    results.add(new DefaultGrantResult(scope, true));
                }
                onFlowSuccess(request, null, results);
            }
        }, cancellationSignal);
    }

    @Override
    void onScopeFetchSuccess(@NonNull ScopeList scopeList) {
        final List<Scope> requestedScopes = getOnlyGrantedScopes(scopeList.scopes);
        permissionRenderer.renderPermissionEditor(EditorMode.SHOW, request, requestedScopes,
                new PermsEditorResultListener() {
                    @Override
                    public void onSave(Collection<Scope> scopesToDelete) {
                        // An empty save has nothing to delete, so the flow closes quietly: the
                        // renderer is dismissed and the flow stopped without calling the listener.
                        if (scopesToDelete.size() > 0) {
                            onEditorSave(scopesToDelete);
                        } else {
                            permissionRenderer.dismissOnFlowEnd();
                            stop();
                        }
                    }
                }, new PermissionRenderer.OnDismissListener() {
                    @Override
                    public void onDismiss(String reason) {
                        // Closing the editor ends the flow without calling the listener, unlike
                        // dismissing a loading view.
                        permissionRenderer.dismissOnFlowEnd();
                        stop();
                    }
                });
    }

    @Override
    protected void onStart() {
        // start creates the fetch signal only after this hook returns; the dismiss listener reads
        // it when dismissal happens, not at render time.
        permissionRenderer.renderLoadingScopes(request, new PermissionRenderer.OnDismissListener() {
            @Override
            public void onDismiss(String reason) {
                getCancellationSignal().cancel();
                onFlowFailure(ErrorCodes.ERROR_CODE_USER_DISMISS, reason);
            }
        });
    }

    @Override
    void onScopeFetchError(@NonNull String error) {
        //Do Nothing
    }
}
