/*
 * Declares a Comparable type exposing a K5_2, an int and a boolean through three accessors.
 */
package com.google.android.gms.internal.measurement;

public interface b4_2 extends Comparable {
    K5_2 zzb();

    int zza();

    boolean zzc();
}
