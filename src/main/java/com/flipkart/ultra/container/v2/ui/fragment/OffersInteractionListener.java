/*
 * Callbacks an offers screen uses to report offer taps, close requests and loaded content.
 */
package com.flipkart.ultra.container.v2.ui.fragment;

import com.flipkart.ultra.container.v2.db.model.offers.Offer;

public interface OffersInteractionListener {

    void onOfferSelected(Offer offer);

    void onCloseClick();

    void onContentLoaded();
}
