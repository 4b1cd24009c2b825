/*
 * Binder interface with no methods; e1_2 implements it as a proxy and f1_2 as an abstract base.
 */
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface g1_2 extends IInterface {
}
