/*
 * Runs after MoreBelowScrollListener sees scrolling go idle, and turns the listener's
 * computeMoreBelowState result into the visibility of the fragment's overlay container and its
 * "more below" and "move to top" texts. At the end of the list (state 0), the move-to-top text
 * shows only when the page reports no more pages. Otherwise the more-below text shows; when the
 * animated setup is on, it alternates through handleMoreBelowVisibility.
 */
package com.flipkart.shopsy.newmultiwidget;

import android.view.View;

class MoreBelowUpdater implements Runnable{

    final MoreBelowScrollListener listener;

    MoreBelowUpdater(MoreBelowScrollListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        // Cleared first so that the next idle scroll can post again, even if this run shows
        // nothing.
        listener.scheduled = false;
        // While a forced-refresh banner is up, the overlay is left as it is.
        if (listener.fragment.moreBelowView != null && !listener.fragment.forceRefresh) {
            int state = listener.computeMoreBelowState();
            listener.fragment.moreBelowView.setVisibility(state > -1 ? View.VISIBLE : View.GONE);
            if (state == 0) {
                if (listener.fragment.moreBelowText != null) {
                    listener.fragment.moreBelowText.setVisibility(View.GONE);
                }
                if (listener.fragment.moveToTopText != null) {
                    if (listener.fragment.hasMorePages)
                        listener.fragment.moveToTopText.setVisibility(View.GONE);
                    else {
                        listener.fragment.moveToTopText.setVisibility(View.VISIBLE);
                        if (listener.fragment.growthHackSetupReady)
                            listener.fragment.animateView(listener.fragment.moveToTopText, null);
                    }
                }
            } else {
                if (listener.fragment.growthHackSetupReady)
                    listener.fragment.handleMoreBelowVisibility();
                else if (listener.fragment.moreBelowText != null) {
                    listener.fragment.moreBelowText.setVisibility(View.VISIBLE);
                }
                if (listener.fragment.moveToTopText != null) {
                    listener.fragment.moveToTopText.setVisibility(View.GONE);
                }
            }
        }
    }
}
