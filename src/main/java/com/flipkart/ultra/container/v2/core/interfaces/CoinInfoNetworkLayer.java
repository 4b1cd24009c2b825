package com.flipkart.ultra.container.v2.core.interfaces;

import android.os.CancellationSignal;

import com.flipkart.ultra.container.v2.db.model.coinInfo.UltraCoinInfoResponse;

/**
 * this interface makes an API call to the client to fetch information related to the coin
 */
public interface CoinInfoNetworkLayer {

    /**
     * Fetches coin earning information with the session token. The cancellation signal lets the
     * caller abandon the call.
     */
    void fetchCoinEarningInformation(String sessionToken,
                                     NetworkResultListener<UltraCoinInfoResponse> resultListener,
                                     CancellationSignal cancellationSignal);
}
