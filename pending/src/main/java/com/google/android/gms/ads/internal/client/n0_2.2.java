/*
 * Wraps an m0_2 reason and caches its text, which is fetched once in the constructor and returned
 * by toString.
 */
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.t3_2;

public final class n0_2 {
    private final m0_2 b;
    private final String a;

    public n0_2(m0_2 reason) {
        this.b = reason;
        String reasonText;
        try {
            reasonText = reason.a();
        } catch (RemoteException e) {
            t3_2.e("", e);
            reasonText = null;
        }

        this.a = reasonText;
    }

    @Override
    public final String toString() {
        return a;
    }
}
