/*
 * Binder interface with no methods; r0_2.N4 resolves binders to it.
 */
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface s0_2 extends IInterface {
}
