package com.flipkart.ultra.container.v2.ui.callback;

/**
 * Callback for the outcome of an Android runtime permission request.
 */
public interface AndroidPermissionGrantListener {
    /**
     * Callback to handle result of an ANDROID permission request
     * @param grantResult The results of the request, per {@link android.content.pm.PackageManager#PERMISSION_GRANTED} or PERMISSION_DENIED
     */
    void handleResult(int[] grantResult);
}
