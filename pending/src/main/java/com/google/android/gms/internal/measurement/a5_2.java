/*
 * Implements N4_2 over a default message, an info string and an objects array, decoding an int d
 * of flags from the start of info once in the constructor; zzb and zzc read single bits of d,
 * while a() and b() hand back the string and array as stored.
 */
package com.google.android.gms.internal.measurement;

final class a5_2 implements N4_2 {
    private final Q4_2 a;
    private final String b;
    private final Object[] c;
    private final int d;

    a5_2(Q4_2 defaultInstance, String info, Object[] objects) {
        this.a = defaultInstance;
        this.b = info;
        this.c = objects;
        // Decodes the variable-length flags value at the start of info, 13 bits per continuation char.
        char charAt = info.charAt(0);
        // A char below 55296 (0xD800) ends the value; info must be non-empty or charAt(0) throws.
        if (charAt < 55296) {
            this.d = charAt;
            return;
        }
        // Each char at or above 55296 adds its low 13 bits, shifted 13 further per position: chars
        // 0xD801 then 2 give 6145 | (2 << 13) = 22529.
        int c = charAt & 8191;
        int i = 13;
        int i2 = 1;
        while (true) {
            int i3 = i2 + 1;
            char charAt2 = info.charAt(i2);
            if (charAt2 < 55296) {
                this.d = c | (charAt2 << i);
                return;
            } else {
                c |= (charAt2 & 8191) << i;
                i += 13;
                i2 = i3;
            }
        }
    }

    @Override
    public final Q4_2 zza() {
        return this.a;
    }

    @Override
    public final boolean zzb() {
        // Tests bit 1 of d; for d = 3 this is true.
        return (this.d & 2) == 2;
    }

    @Override
    public final int zzc() {
        // Bit 0 of d maps to 1 when set and 2 when clear, so d = 3 gives 1.
        return (this.d & 1) == 1 ? 1 : 2;
    }

    final String a() {
        return this.b;
    }

    final Object[] b() {
        return this.c;
    }
}
