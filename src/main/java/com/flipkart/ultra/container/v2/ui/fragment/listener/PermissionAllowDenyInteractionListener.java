/*
 * Callbacks from the modal permission allow/deny screen to its host, each identified by a token
 * string, plus the getters inherited from the package-private base listener.
 */
package com.flipkart.ultra.container.v2.ui.fragment.listener;

import com.flipkart.ultra.container.v2.analytics.AnalyticsListenerProvider;
import com.flipkart.ultra.container.v2.db.room.entity.UltraConfigEntity;
import com.flipkart.ultra.container.v2.ui.callback.UltraActivityAdapterProvider;
import com.flipkart.ultra.container.v2.ui.callback.UltraApplicationAdapterProvider;

public interface PermissionAllowDenyInteractionListener extends BasicFragmentInteractionListener {
    void onModalPermissionAllow(String token);
    void onModalPermissionDeny(String token);
    void onModalPermissionEdit(String token);
    void onModalDismiss(String token);

    /**
     * These four getters repeat the base interface's declarations with the same signatures, so
     * this public type lists them itself and adds no new contract.
     */
    @Override
    AnalyticsListenerProvider getAnalyticsListenerProvider();

    @Override
    UltraActivityAdapterProvider getUltraActivityAdapterProvider();

    @Override
    UltraApplicationAdapterProvider getUltraApplicationAdapterProvider();

    @Override
    UltraConfigEntity getConfig();
}
