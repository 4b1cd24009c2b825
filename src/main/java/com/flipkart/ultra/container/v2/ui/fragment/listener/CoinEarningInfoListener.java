/*
 * Callbacks for closing a coin-earning info view and opening a campaign's terms.
 */
package com.flipkart.ultra.container.v2.ui.fragment.listener;

public interface CoinEarningInfoListener {
    void onCloseClick();
    void onTncClick(String campaignId);
}
