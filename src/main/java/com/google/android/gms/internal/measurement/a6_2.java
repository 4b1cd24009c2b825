/*
 * Declares 36 no-argument accessors, 33 returning long and three (N, d and h) returning String.
 * The interface has no setters, so implementations alone decide each value.
 */
package com.google.android.gms.internal.measurement;

public interface a6_2 {
    long C();

    long D();

    long E();

    long F();

    long G();

    long I();

    long L();

    String N();

    long a();

    long b();

    long c();

    String d();

    long e();

    long f();

    long g();

    String h();

    long i();

    long j();

    long k();

    long n();

    long o();

    long p();

    long q();

    long s();

    long t();

    long v();

    long y();

    long zza();

    long zzb();

    long zzc();

    long zzd();

    long zzg();

    long zzh();

    long zzi();

    long zzj();

    long zzk();
}
