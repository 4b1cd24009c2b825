/*
 * Receives the user's edit, allow or deny choice, passing back the request it concerns.
 */
package com.flipkart.ultra.container.v2.ui.fragment.listener;

import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionRequest;

public interface GrantPermsRenderResultListener {
    void onEdit(GrantPermissionRequest request);
    void onAllow(GrantPermissionRequest request);
    void onDeny(GrantPermissionRequest request);
}
