package com.flipkart.ultra.container.v2.core.interfaces;

/**
 * Listener that is notified with the outcome of a permission request
 */
public interface GrantResultListener {

    /**
     * Called when a request fails; erroCode and errorReason describe the cause.
     */
    void onFailure(GrantPermissionRequest request, int erroCode, String errorReason);

    void onSuccess(GrantPermissionRequest request, GrantPermissionResult result);
}
