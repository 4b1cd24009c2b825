/*
 * Callbacks from the permission editor to its host. The host is asked to configure the form
 * renderer, and is told when the user goes back or saves the chosen scopes. The host is also asked
 * to persist a single form value, all identified by a token string. The shared base getters are
 * included as well.
 */
package com.flipkart.ultra.container.v2.ui.fragment.listener;

import com.flipkart.ultra.container.v2.analytics.AnalyticsListenerProvider;
import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.core.components.ScopeValue;
import com.flipkart.ultra.container.v2.core.interfaces.NetworkResultListener;
import com.flipkart.ultra.container.v2.db.room.entity.UltraConfigEntity;
import com.flipkart.ultra.container.v2.ui.callback.UltraActivityAdapterProvider;
import com.flipkart.ultra.container.v2.ui.callback.UltraApplicationAdapterProvider;
import com.flipkart.ultra.container.v2.ui.form.FormRenderer;

import java.util.Collection;

public interface PermissionEditorInteractionListener extends BasicFragmentInteractionListener {
    void configureFormRenderer(FormRenderer formRenderer);
    void onEditorBackClick(String token);
    /**
     * Delivers the whole set of scopes the editor ends up with for this token.
     */
    void onEditorSave(String token, Collection<Scope> scopes);
    /**
     * Saving one form is asynchronous from the caller's view: the outcome arrives through
     * resultListener, not a return value.
     */
    void onFormSaveRequested(String token, String formName, Scope scope, ScopeValue scopeValue, NetworkResultListener<ScopeValue> resultListener);

    @Override
    AnalyticsListenerProvider getAnalyticsListenerProvider();

    @Override
    UltraActivityAdapterProvider getUltraActivityAdapterProvider();

    @Override
    UltraApplicationAdapterProvider getUltraApplicationAdapterProvider();

    @Override
    UltraConfigEntity getConfig();
}
