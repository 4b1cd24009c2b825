/*
 * Runnable that notifies a Z2_2 callback by calling x(1). It skips the call when the callback is
 * null and logs any RemoteException instead of throwing it.
 */
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Z2_2;
import com.google.android.gms.internal.ads.t3_2;

public final class g1_2 implements Runnable {
    public final Z2_2 a;

    public g1_2(Z2_2 callback) {
        this.a = callback;
    }

    @Override
    public final void run() {
        if (this.a != null) {
            try {
                this.a.x(1);
            } catch (RemoteException e) {
                t3_2.i("#007 Could not call remote method.", e);
            }
        }
    }
}
