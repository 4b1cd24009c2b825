/*
 * Holds one message record: zze is a presence bit field (1 for zzf, 2 for zzg, 4 for zzh, 8
 * checked by T, 16 for zzj), next to a float zzi and a list zzk that b2_2 fills with nested c2_2
 * items. A shared default instance zza is registered with l4_2 at class load, B() gets a b2_2 from
 * it, and w answers numbered operations.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class c2_2 extends l4_2 implements R4_2 {
    int zze;
    long zzh;
    double zzj;
    private float zzi;
    String zzf = "";
    String zzg = "";
    q4_2 zzk = l4_2.r();
    static final c2_2 zza = new c2_2();

    static {
        l4_2.v(c2_2.class, zza);
    }

    private c2_2() {
    }

    public static b2_2 B() {
        return (b2_2) zza.k();
    }

    public final String E() {
        return this.zzg;
    }

    public final String D() {
        return this.zzf;
    }

    public final List F() {
        return this.zzk;
    }

    public final int z() {
        return this.zzk.size();
    }

    public final long A() {
        return this.zzh;
    }

    public final float y() {
        return this.zzi;
    }

    public final double x() {
        return this.zzj;
    }

    /**
     * With zze = 5, V and U are true while W, T and S are false.
     */
    public final boolean W() {
        return (this.zze & 2) != 0;
    }

    public final boolean V() {
        return (this.zze & 1) != 0;
    }

    public final boolean T() {
        return (this.zze & 8) != 0;
    }

    public final boolean U() {
        return (this.zze & 4) != 0;
    }

    public final boolean S() {
        return (this.zze & 16) != 0;
    }

    final void X() {
        q4_2 protobufList = this.zzk;
        // Leaves the list as it is when zzc() is true and otherwise swaps in l4_2.s(list); b2_2
        // calls this before each append.
        if (protobufList.zzc()) {
            return;
        }
        this.zzk = l4_2.s(protobufList);
    }

    @Override
    protected final Object w(int method, Object arg0, Object arg1) {
        // Dispatches on the 1-based operation code given in method.
        int i = method - 1;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            return null;
                        }
                        return zza;
                    }
                    // Code 5 gives a fresh builder, code 6 returns the shared default, and code 2
                    // or any code above 6 gives null.
                    return new b2_2(null);
                }
                return new c2_2();
            }
            // Code 3 passes the default, an info string and an entry array ending with c2_2.class
            // to l4_2.u.
            Object[] objects = {"", "", "", "", "", "", "", c2_2.class};
            return l4_2.u(zza, "", objects);
        }
        return (byte) 1;
    }
}
