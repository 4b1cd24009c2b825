/*
 * Forwards ad lifecycle events to a delegate listener that can be replaced. e installs or clears
 * the delegate, and each callback reads and calls it while holding the same lock, so a swap can't
 * interleave with a delivery. When no delegate is set, events are dropped.
 */
package com.google.android.gms.ads.internal.client;

import ads.AdEventListener;

import com.google.android.gms.ads.e_2;

public class t_2 extends AdEventListener {
    private AdEventListener b;
    /**
     * Guards b, and because it is private, outside code can't synchronize on it.
     */
    private final Object a = new Object();

    public final void e(AdEventListener adListener) {
        synchronized (this.a) {
            // Passing null detaches the current listener, and events go nowhere until the next
            // call to e.
            this.b = adListener;
        }
    }

    @Override // ads.AdEventListener
    public final void onAdClicked() {
        synchronized (this.a) {
            AdEventListener listener = this.b;
            if (listener != null) {
                // The delegate runs while the lock is held, so a slow callback delays both e and
                // any other event on this object.
                listener.onAdClicked();
            }
        }
    }

    @Override // ads.AdEventListener
    public final void onAdClosed() {
        synchronized (this.a) {
            AdEventListener listener = this.b;
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }

    @Override // ads.AdEventListener
    public void onAdFailedToLoad(e_2 error) {
        synchronized (this.a) {
            AdEventListener listener = this.b;
            if (listener != null) {
                listener.onAdFailedToLoad(error);
            }
        }
    }

    @Override // ads.AdEventListener
    public final void onAdImpression() {
        synchronized (this.a) {
            AdEventListener listener = this.b;
            if (listener != null) {
                listener.onAdImpression();
            }
        }
    }

    @Override // ads.AdEventListener
    public void onAdLoaded() {
        synchronized (this.a) {
            AdEventListener listener = this.b;
            if (listener != null) {
                listener.onAdLoaded();
            }
        }
    }

    @Override // ads.AdEventListener
    public final void onAdOpened() {
        synchronized (this.a) {
            AdEventListener listener = this.b;
            if (listener != null) {
                listener.onAdOpened();
            }
        }
    }
}
