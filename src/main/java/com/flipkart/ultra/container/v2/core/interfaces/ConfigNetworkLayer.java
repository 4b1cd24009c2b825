package com.flipkart.ultra.container.v2.core.interfaces;

import android.os.CancellationSignal;

import com.flipkart.ultra.container.v2.db.model.config.UltraConfigResponse;

/**
 * Network layer for the container config. As with the other layers, the result arrives through a
 * NetworkResultListener, not a return value.
 */
public interface ConfigNetworkLayer {

    /**
     * API to fetch the config from the client.
     *
     * @param sessionToken       to be used for authorised calls
     * @param resultListener     to listen for the result
     * @param cancellationSignal to add an interrupt
     */
    void fetchConfig(String sessionToken,
                     NetworkResultListener<UltraConfigResponse> resultListener,
                     CancellationSignal cancellationSignal);
}
