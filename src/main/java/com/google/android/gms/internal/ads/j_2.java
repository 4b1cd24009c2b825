/*
 * Marker interface with no methods, resolved from a binder by i_2.N4.
 */
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface j_2 extends IInterface {
}
