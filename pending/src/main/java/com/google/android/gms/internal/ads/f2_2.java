/*
 * Keeps only the Z1_2 it is given; the other constructor argument is not stored.
 */
package com.google.android.gms.internal.ads;

final class f2_2 implements Sf.b_2 {

    final Z1_2 a;

    f2_2(h2_2 adLoaderHost, Z1_2 adHolder) {
        this.a = adHolder;
    }
}
