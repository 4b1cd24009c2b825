/*
 * Renders permission requests in a bottom sheet and routes the user's actions back to the
 * listeners of the one active request. Each render method posts to the handler, then either reuses
 * the active UIScopeRequestModel (same request object) or creates a new one with a freshly shown
 * PermissionBottomSheet. It then stores the listeners, sets a state and asks the sheet to update.
 * Sheet callbacks arrive with a request id and are ignored unless it equals the active request's
 * id. Android permission checks, form setup and form saving are delegated to the activity adapter.
 */
package com.flipkart.ultra.container.v2.ui.helper;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.flipkart.ultra.container.v2.analytics.AnalyticsListenerProvider;
import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.core.components.ScopeValue;
import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionRequest;
import com.flipkart.ultra.container.v2.core.interfaces.NetworkResultListener;
import com.flipkart.ultra.container.v2.core.interfaces.PermissionRenderer;
import com.flipkart.ultra.container.v2.db.room.entity.UltraConfigEntity;
import com.flipkart.ultra.container.v2.ui.callback.AndroidPermissionGrantListener;
import com.flipkart.ultra.container.v2.ui.callback.UltraActivityAdapterProvider;
import com.flipkart.ultra.container.v2.ui.callback.UltraApplicationAdapterProvider;
import com.flipkart.ultra.container.v2.ui.form.FormRenderer;
import com.flipkart.ultra.container.v2.ui.fragment.PermissionBottomSheet;
import com.flipkart.ultra.container.v2.ui.fragment.listener.GrantPermsRenderResultListener;
import com.flipkart.ultra.container.v2.ui.fragment.listener.PermsEditorResultListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PermissionUIHelper implements
        PermissionRenderer,
        PermissionBottomSheet.PermissionInteractionListener {

    private static final String USER_DISMISSED_POPUP_REASON = "User dismissed popup";
    private static final String TAG = "PermissionUIHelper";

    private final int theme;

    private final Handler handler;
    private final Fragment fragment;
    private final UltraApplicationAdapterProvider ultraApplicationAdapterProvider;
    private final UltraActivityAdapterProvider ultraActivityAdapterProvider;

    /**
     * Used when the user dismisses the sheet, to report the dismissal along with the config and
     * the active scopes.
     */
    private AnalyticsListenerProvider analyticsListenerProvider;

    /**
     * Null until setUltraConfig is called; getConfig and the dismissal analytics pass it along as
     * it stands.
     */
    private UltraConfigEntity ultraConfig;
    /**
     * Checked only when a render or dismiss call is about to post; runnables that were posted
     * before destroy still run.
     */
    private boolean isDestroyed;

    /**
     * The single request the sheet is showing. Only one is tracked at a time; a render for a
     * different request object replaces it.
     */
    private UIScopeRequestModel activeScopeRequest;

    public PermissionUIHelper(Fragment fragment,
                              Handler handler,
                              UltraApplicationAdapterProvider ultraApplicationAdapterProvider,
                              UltraActivityAdapterProvider ultraActivityAdapterProvider,
                              AnalyticsListenerProvider analyticsListenerProvider,
                              int theme) {
        this.handler = handler;
        this.fragment = fragment;
        this.ultraApplicationAdapterProvider = ultraApplicationAdapterProvider;
        this.ultraActivityAdapterProvider = ultraActivityAdapterProvider;
        this.analyticsListenerProvider = analyticsListenerProvider;
        this.theme = theme;
    }

    @Override
    public boolean hasAndroidPermissionGranted(String permission) {
        return ultraActivityAdapterProvider.getUltraV2ActivityAdapter().hasAndroidPermissionGranted(permission);
    }

    @Override
    public void requestAndroidPermissions(ArrayList<String> permissions, AndroidPermissionGrantListener requestResultListener) {
        ultraActivityAdapterProvider.getUltraV2ActivityAdapter().requestAndroidPermission(permissions, requestResultListener);
    }

    @Override
    public void configureFormRenderer(FormRenderer formRenderer) {
        ultraActivityAdapterProvider.getUltraV2ActivityAdapter().configureFormRenderer(formRenderer);
    }

    @Override
    public void onFormSaveRequested(String namespace,
                                    String formId,
                                    Scope scope,
                                    ScopeValue scopeValue,
                                    NetworkResultListener<ScopeValue> resultListener) {
        ultraActivityAdapterProvider.getUltraV2ActivityAdapter().handleUltraFormSave(fragment, namespace, formId, scopeValue, resultListener, scope);
    }

    public void setUltraConfig(UltraConfigEntity ultraConfig) {
        this.ultraConfig = ultraConfig;
    }

    public void destroy() {
        isDestroyed = true;
    }

    @Override
    public void dismissOnFlowEnd() {
        if (!isDestroyed) {
            // The sheet is dismissed and the slot cleared only if the sheet's activity is reported
            // alive; otherwise the active request remains in place.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (activeScopeRequest != null && ActivityUtils.isActivityAlive(activeScopeRequest.bottomSheet.getActivity())) {
                        activeScopeRequest.bottomSheet.dismissAllowingStateLoss();
                        activeScopeRequest = null;
                    }
                }
            });
        }
    }


    @Override
    public UIScopeRequestModel getActivePermissionRequest() {
        return activeScopeRequest;
    }

    @Override
    public void renderLoadingScopes(final GrantPermissionRequest request, final OnDismissListener onDismissListener) {
        if (!isDestroyed) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Cancels the current request only if it already has scopes, which happens
                    // only after a grant or editor render. A request that is still loading stays
                    // active and may be reused below. If the same request already has scopes, it
                    // is cancelled too, and a new sheet is created for it.
                    cancelCurrentAndDismiss("More than one permission request was issued, hence the older requests were cancelled");
                    activeScopeRequest = createOrGetActiveRequest(request);
                    if (activeScopeRequest != null) {
                        activeScopeRequest.setState(UIScopeRequestModel.State.LOADING_SCOPES);
                        activeScopeRequest.onDismissListener = onDismissListener;
                        activeScopeRequest.bottomSheet.updateState();
                    }
                }
            });
        }
    }

    /**
     * Dismisses the sheet before cancelling, because cancelling clears activeScopeRequest and with
     * it the reference to the sheet.
     */
    private void cancelCurrentAndDismiss(final String reason) {
        if (activeScopeRequest != null && activeScopeRequest.scopes != null) {
            activeScopeRequest.bottomSheet.dismissAllowingStateLoss();
            cancelCurrentRequest(reason);
        }
    }

    /**
     * The dismiss listener receives the reason before the slot is cleared; a request with no
     * listener is dropped without any notification.
     */
    private void cancelCurrentRequest(final String reason) {
        if (activeScopeRequest != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Cancelling active request ");
            String requestId = activeScopeRequest.request.getId();
            stringBuilder.append(requestId);
            if (activeScopeRequest.onDismissListener != null) {
                activeScopeRequest.onDismissListener.onDismiss(reason);
            }
            activeScopeRequest = null;
        }
    }


    @Override
    public void renderGrantRequest(final Collection<Scope> scopes,
                                   final GrantPermissionRequest request,
                                   final GrantPermsRenderResultListener resultListener,
                                   final OnDismissListener onDismissListener,
                                   final boolean showEditButton) {
        if (!isDestroyed) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A request whose sheet could not be shown gets its state too; the cancel
                    // posted for it then ends it through the dismiss listener set here.
                    activeScopeRequest = createOrGetActiveRequest(request);
                    if (activeScopeRequest != null) {
                        // The scopes are stored here so that the dismissal analytics and a later
                        // renderLoadingScopes can see that this request has reached the user.
                        activeScopeRequest.setScopes(scopes);
                        activeScopeRequest.editButtonShown = showEditButton;
                        activeScopeRequest.grantPermsRenderResultListener = resultListener;
                        activeScopeRequest.onDismissListener = onDismissListener;
                        activeScopeRequest.setState(UIScopeRequestModel.State.WAITING_USER_PERMISSION);
                        activeScopeRequest.bottomSheet.updateState();
                    }
                }
            });
        }
    }


    @Override
    public void renderLoadingResult(final GrantPermissionRequest request, final OnDismissListener onDismissListener) {
        if (!isDestroyed) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    activeScopeRequest = createOrGetActiveRequest(request);
                    if (activeScopeRequest != null) {
                        activeScopeRequest.setState(UIScopeRequestModel.State.LOADING_RESULT);
                        activeScopeRequest.onDismissListener = onDismissListener;
                        activeScopeRequest.bottomSheet.updateState();
                    }
                }
            });
        }
    }

    @Override
    public void renderPermissionEditor(final EditorMode mode,
                                       final GrantPermissionRequest request,
                                       final List<Scope> scopesToShow,
                                       final PermsEditorResultListener permsEditorResultListener,
                                       final OnDismissListener onDismissListener) {
        if (!isDestroyed) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    activeScopeRequest = createOrGetActiveRequest(request);
                    if (activeScopeRequest != null) {
                        activeScopeRequest.permsEditorResultListener = permsEditorResultListener;
                        activeScopeRequest.onDismissListener = onDismissListener;
                        activeScopeRequest.setScopes(scopesToShow);
                        activeScopeRequest.mode = mode;
                        activeScopeRequest.setState(UIScopeRequestModel.State.WAITING_USER_FILL_MISSING_DATA);
                        activeScopeRequest.bottomSheet.updateState();
                    }
                }
            });

        }
    }


    @Override
    public UltraActivityAdapterProvider getUltraActivityAdapterProvider() {
        return ultraActivityAdapterProvider;
    }

    @Override
    public UltraApplicationAdapterProvider getUltraApplicationAdapterProvider() {
        return ultraApplicationAdapterProvider;
    }

    @Override
    public UltraConfigEntity getConfig() {
        return ultraConfig;
    }

    @Override
    public AnalyticsListenerProvider getAnalyticsListenerProvider() {
        return analyticsListenerProvider;
    }

    /**
     * Reuse depends on object identity, not on the id: a different GrantPermissionRequest with an
     * equal id still gets a new sheet.
     */
    private UIScopeRequestModel createOrGetActiveRequest(final GrantPermissionRequest request) {
        UIScopeRequestModel newActiveRequest;
        if (activeScopeRequest != null &&
                activeScopeRequest.request == request &&
                activeScopeRequest != null) {
            newActiveRequest = activeScopeRequest;
        } else {

            // The sheet is shown right away. If it can't be, the request still becomes the active
            // one, so the posted cancel reaches the dismiss listener that the caller sets on it.
            PermissionBottomSheet bottomSheet = PermissionBottomSheet
                    .newInstance(request.getId(), theme);
            try {
                // Shown through the fragment's child fragment manager, so the sheet belongs to
                // this fragment. bottomSheet.getTag() is the tag the sheet carries at this point.
                bottomSheet.show(fragment.getChildFragmentManager(), bottomSheet.getTag());
            } catch (IllegalStateException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        cancelCurrentRequest("Permission requests cannot be made when app is minimized");
                    }
                });
            }
            newActiveRequest = new UIScopeRequestModel(bottomSheet, request);
        }
        return newActiveRequest;
    }

    @Override
    public void onModalPermissionAllow(String perm) {

        // Each sheet callback is checked against the active request's id, so events from a sheet
        // for an older, replaced request are ignored.
        if (activeScopeRequest != null && activeScopeRequest.request.getId().equals(perm)) {
            if (activeScopeRequest.grantPermsRenderResultListener != null) {
                activeScopeRequest.grantPermsRenderResultListener.onAllow(activeScopeRequest.request);
            }
        }
    }

    @Override
    public void showToast(String text) {
        // getContext can be null once the fragment is detached; in that case no toast is shown.
        Context context = fragment.getContext();
        if (context != null) {
            Toast.makeText(context,
                    text,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onModalPermissionDeny(String perm) {
        if (activeScopeRequest != null && activeScopeRequest.request.getId().equals(perm)) {
            if (activeScopeRequest.grantPermsRenderResultListener != null) {
                activeScopeRequest.grantPermsRenderResultListener.onDeny(activeScopeRequest.request);
            }
        }
    }

    @Override
    public void onModalPermissionEdit(String perm) {
        if (activeScopeRequest != null && activeScopeRequest.request.getId().equals(perm)) {
            if (activeScopeRequest.grantPermsRenderResultListener != null) {
                activeScopeRequest.grantPermsRenderResultListener.onEdit(activeScopeRequest.request);
            }
        }
    }

    @Override
    public void onEditorSave(String id, Collection<Scope> scopes) {
        if (activeScopeRequest != null && activeScopeRequest.request.getId().equals(id)) {
            if (activeScopeRequest.permsEditorResultListener != null) {
                // The editor result goes only to the editor listener; this class does not change
                // the active request or its state.
                activeScopeRequest.permsEditorResultListener.onSave(scopes);
            }
        }
    }

    @Override
    public void onEditorBackClick(String id) {
        if (activeScopeRequest != null && activeScopeRequest.request.getId().equals(id)) {
            if (activeScopeRequest.onDismissListener != null) {
                // The dismissal is reported to analytics before the listener runs, and only when a
                // dismiss listener is present.
                analyticsListenerProvider.getAnalyticsListener().onPermissionDismissed(ultraConfig, activeScopeRequest.scopes);
                activeScopeRequest.onDismissListener.onDismiss(USER_DISMISSED_POPUP_REASON);
                // the active request is kept here
            }
        }
    }


    @Override
    public void onModalDismiss(String perm) {
        // Unlike the editor back action, this clears the active request, but only when a dismiss
        // listener exists; without one, the request stays active.
        if (activeScopeRequest != null && activeScopeRequest.request.getId().equals(perm)) {
            if (activeScopeRequest.onDismissListener != null) {
                analyticsListenerProvider.getAnalyticsListener().onPermissionDismissed(ultraConfig, activeScopeRequest.scopes);
                activeScopeRequest.onDismissListener.onDismiss(USER_DISMISSED_POPUP_REASON);
                activeScopeRequest = null;
            }
        }
    }


    /**
     * Per-request UI data that is read and written from the handler's thread: the sheet, the
     * original request, the listeners for each kind of user action, and the current state.
     */
    public static class UIScopeRequestModel {

        /**
         * Each render method sets one of these before it calls bottomSheet.updateState.
         */
        public enum State {
            LOADING_SCOPES,
            WAITING_USER_PERMISSION,
            LOADING_RESULT,
            WAITING_USER_FILL_MISSING_DATA
        }

        public Collection<Scope> scopes;
        public EditorMode mode;
        public GrantPermissionRequest request;
        GrantPermsRenderResultListener grantPermsRenderResultListener;
        PermsEditorResultListener permsEditorResultListener;
        OnDismissListener onDismissListener;
        public boolean editButtonShown;
        PermissionBottomSheet bottomSheet;
        public State state;

        UIScopeRequestModel(PermissionBottomSheet bottomSheet, GrantPermissionRequest request) {
            this.bottomSheet = bottomSheet;
            this.request = request;
        }

        public void setScopes(Collection<Scope> scopes) {
            this.scopes = scopes;
        }

        public void setState(State state) {
            this.state = state;
        }
    }
}
