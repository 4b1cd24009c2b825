package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.b_2;

/**
 * Binder stub base for the ad metadata listener; the base receives null rather than the descriptor
 * string that v0_2 passes.
 */
public abstract class s0_2 extends b_2 implements t0_2 {
    protected s0_2() {
        super(null);
    }

    // Returns the in-process implementation when there is one, otherwise a proxy for the binder.
    public static t0_2 N4(IBinder binder) {
        // A null binder yields null, so callers must handle an absent listener.
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
        if (localInterface instanceof t0_2) {
            return (t0_2) localInterface;
        }
        return new r0_2(binder);
    }
}
