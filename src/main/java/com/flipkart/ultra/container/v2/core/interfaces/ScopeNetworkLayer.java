/*
 * Client network calls for scopes: fetch the scopes of a request, post chosen scopes for a
 * request, and clear permissions for a list of scopes under a token. Each call reports through a
 * NetworkResultListener and takes a CancellationSignal that can abort it.
 */
package com.flipkart.ultra.container.v2.core.interfaces;

import android.os.CancellationSignal;

import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.db.model.scope.UltraScopeResponse;

import java.util.Collection;

/**
 * Interface to communicate with the client's api endpoint for scope verification
 */
public interface ScopeNetworkLayer {
    /**
     * Success is delivered as a Boolean through sessionListener.
     */
    void clearPermissionsRequest(String token,
                                 Collection<Scope> scopeList,
                                 NetworkResultListener<Boolean> sessionListener,
                                 CancellationSignal cancellationSignal);

    void getScopesRequest(String requestId, NetworkResultListener<UltraScopeResponse> resultListener, CancellationSignal cancellationSignal);

    /**
     * Success carries a String result through resultListener.
     */
    void postScopesRequest(String requestId, Collection<Scope> scopes, NetworkResultListener<String> resultListener, CancellationSignal cancellationSignal);
}
