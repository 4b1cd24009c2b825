package com.flipkart.ultra.container.v2.core.interfaces;

import android.os.CancellationSignal;

import com.flipkart.ultra.container.v2.db.model.TermsAndConditions;
import com.flipkart.ultra.container.v2.db.model.offers.UltraOffersResponse;

/**
 * Neither call returns a result directly. The offers or terms arrive through the listener, and the
 * cancellation signal lets the caller abandon a pending call.
 */
public interface OfferNetworkLayer {

    /**
     * API to fetch the offers/ catalog and pass on the appropriate response to the caller.
     *
     * @param sessionToken to be used for authorised calls
     * @param resultListener to listen for the result
     * @param cancellationSignal to add an interrupt
     */
    void fetchOffers(String sessionToken, NetworkResultListener<UltraOffersResponse> resultListener, CancellationSignal cancellationSignal);

    /**
     * API to fetch the terms and conditions and pass on the appropriate response to the caller.
     *
     * @param sessionToken to be used for authorised calls
     * @param resultListener to listen for the result
     * @param cancellationSignal to add an interrupt
     */
    void fetchTermsAndConditions(String sessionToken, NetworkResultListener<TermsAndConditions> resultListener, CancellationSignal cancellationSignal);
}
