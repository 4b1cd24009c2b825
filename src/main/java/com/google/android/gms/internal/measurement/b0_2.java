/*
 * A Handler bound to the given Looper with nothing overridden, so posted messages and Runnables
 * are handled on that Looper's thread.
 */
package com.google.android.gms.internal.measurement;

import android.os.Handler;
import android.os.Looper;

public final class b0_2 extends Handler {
    public b0_2(Looper looper) {
        super(looper);
    }
}
