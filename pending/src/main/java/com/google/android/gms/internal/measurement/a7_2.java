/*
 * Keeps one shared instance whose n3_2 is built by passing a new c7_2 through r3_2.b and then
 * r3_2.a; the static methods forward to the b7_2 it yields, and b() returns true once zza() has
 * been called.
 */
package com.google.android.gms.internal.measurement;

public final class a7_2 implements n3_2 {
    private static final a7_2 b = new a7_2();
    private final n3_2 a;

    public a7_2() {
        n3_2 memoize = r3_2.b(new c7_2());
        this.a = r3_2.a(memoize);
    }

    public static boolean b() {
        b.zza().zza();
        return true;
    }

    public static boolean c() {
        return b.zza().zzb();
    }

    @Override
    public final b7_2 zza() {
        return (b7_2) this.a.zza();
    }
}
