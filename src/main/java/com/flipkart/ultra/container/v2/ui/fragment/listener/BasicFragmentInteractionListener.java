/*
 * Common base for the fragment interaction listeners in this package, giving a fragment access to
 * analytics, the activity and application adapter providers, and the stored config.
 */
package com.flipkart.ultra.container.v2.ui.fragment.listener;

import com.flipkart.ultra.container.v2.analytics.AnalyticsListenerProvider;
import com.flipkart.ultra.container.v2.db.room.entity.UltraConfigEntity;
import com.flipkart.ultra.container.v2.ui.callback.UltraActivityAdapterProvider;
import com.flipkart.ultra.container.v2.ui.callback.UltraApplicationAdapterProvider;

/**
 * Package-private, so only types in this package can name it directly.
 */
interface BasicFragmentInteractionListener {
    AnalyticsListenerProvider getAnalyticsListenerProvider();
    UltraActivityAdapterProvider getUltraActivityAdapterProvider();
    UltraApplicationAdapterProvider getUltraApplicationAdapterProvider();
    UltraConfigEntity getConfig();
}
