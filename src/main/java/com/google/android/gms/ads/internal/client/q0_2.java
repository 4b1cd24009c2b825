/*
 * Binder interface with no methods, implemented by the o0_2 proxy.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;

public interface q0_2 extends IInterface {
}
