/*
 * Declares two boolean queries; a7_2 calls zza() from its b() and returns zzb() from its c().
 */
package com.google.android.gms.internal.measurement;

public interface b7_2 {
    boolean zza();

    boolean zzb();
}
