/*
 * Binder interface that declares nothing beyond what IInterface provides.
 */
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface i0_2 extends IInterface {
}
