/*
 * Holds a message with a bit field zze, a long zzg and a String zzf, plus one shared default
 * instance zza that the static block registers with l4_2 when the class loads; x() gets a Z1_2 by
 * calling k() on that default.
 */
package com.google.android.gms.internal.measurement;

public final class a2_2 extends l4_2 implements R4_2 {
    int zze;
    long zzg;
    String zzf = "";
    static final a2_2 zza = new a2_2();

    static {
        l4_2.v(a2_2.class, zza);
    }

    private a2_2() {
    }

    public static Z1_2 x() {
        return (Z1_2) zza.k();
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
                            // Reached for code 2 and for any code outside 1 to 6; for example
                            // method 6 gives i = 5 and returns zza instead.
                            return null;
                        }
                        return zza;
                    }
                    return new Z1_2(null);
                }
                return new a2_2();
            }
            Object[] objects = {"", "", ""};
            return l4_2.u(zza, "", objects);
        }
        return (byte) 1;
    }
}
