/*
 * Draws the permission user interface for a grant request, covering loading states, the grant
 * prompt, the permission editor, Android runtime permission prompts and toasts. Choices come back
 * through the listeners passed in, and dismissals report a reason string through
 * OnDismissListener.
 */
package com.flipkart.ultra.container.v2.core.interfaces;

import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.ui.callback.AndroidPermissionGrantListener;
import com.flipkart.ultra.container.v2.ui.fragment.listener.GrantPermsRenderResultListener;
import com.flipkart.ultra.container.v2.ui.fragment.listener.PermsEditorResultListener;
import com.flipkart.ultra.container.v2.ui.helper.EditorMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public interface PermissionRenderer {
    /**
     * Callback for when a rendered screen is dismissed, carrying the reason as a string.
     */
    interface OnDismissListener {

        void onDismiss(String reason);
    }

    boolean hasAndroidPermissionGranted(String nativePermission);

    void dismissOnFlowEnd();

    /**
     * The outcome of the system permission prompt arrives through grantListener, not through a
     * return value.
     */
    void requestAndroidPermissions(final ArrayList<String> perms,
                                   AndroidPermissionGrantListener grantListener);

    void renderGrantRequest(Collection<Scope> scopes,
                            GrantPermissionRequest request,
                            GrantPermsRenderResultListener listener,
                            OnDismissListener onDismissListener,
                            boolean enableCoinDelete);

    void renderLoadingResult(GrantPermissionRequest request, OnDismissListener listener);

    void renderLoadingScopes(GrantPermissionRequest request, OnDismissListener listener);

    void renderPermissionEditor(EditorMode editorMode,
                                GrantPermissionRequest request,
                                List<Scope> scopes,
                                PermsEditorResultListener listener, OnDismissListener onDismissListener);

    void showToast(String text);
}
