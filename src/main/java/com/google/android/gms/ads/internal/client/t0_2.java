/*
 * Binder interface with no methods, to which s0_2.N4 resolves binders.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;

public interface t0_2 extends IInterface {
}
