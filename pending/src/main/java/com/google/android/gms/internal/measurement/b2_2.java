/*
 * Builds a c2_2 by writing into the instance held in b: each setter stores a value and sets its
 * presence bit in zze, each clearer resets the value and drops the bit, and s and t add to the zzk
 * list. Every mutator first checks flag q and, when it is set, calls q() and clears q, so q() runs
 * once before the first write after q is raised.
 */
package com.google.android.gms.internal.measurement;

public final class b2_2 extends h4_2 implements R4_2 {
    private b2_2() {
        super(c2_2.zza);
    }

    b2_2(P1_2 marker) {
        super(c2_2.zza);
    }

    public final b2_2 s(Iterable iterable) {
        // This guard opens every mutator and must stay ahead of the cast below, so that q() runs
        // before b is read and written.
        if (this.q) {
            q();
            this.q = false;
        }
        c2_2 measurementEvent = (c2_2) this.b;
        // X() replaces zzk with l4_2.s(zzk) unless zzk.zzc() is true, and this happens before
        // t3_2.h receives the list.
        measurementEvent.X();
        t3_2.h(iterable, measurementEvent.zzk);
        return this;
    }

    public final b2_2 x() {
        if (this.q) {
            q();
            this.q = false;
        }
        c2_2 measurementEvent = (c2_2) this.b;
        // -3 is ~2, so only the zzg presence bit is cleared (zze = 7 becomes 5), and zzg takes the
        // default instance's value.
        measurementEvent.zze &= -3;
        measurementEvent.zzg = c2_2.zza.zzg;
        return this;
    }

    public final b2_2 w() {
        if (this.q) {
            q();
            this.q = false;
        }
        ((c2_2) this.b).zzk = l4_2.r();
        return this;
    }

    public final b2_2 v() {
        if (this.q) {
            q();
            this.q = false;
        }
        c2_2 measurementEvent = (c2_2) this.b;
        // -5 is ~4, clearing only the zzh bit: 7 becomes 3.
        measurementEvent.zze &= -5;
        measurementEvent.zzh = 0L;
        return this;
    }

    public final b2_2 u() {
        if (this.q) {
            q();
            this.q = false;
        }
        c2_2 measurementEvent = (c2_2) this.b;
        // -17 is ~16, clearing only the zzj bit.
        measurementEvent.zze &= -17;
        measurementEvent.zzj = 0.0d;
        return this;
    }

    public final int r() {
        return ((c2_2) this.b).z();
    }

    public final b2_2 t(b2_2 builder) {
        if (this.q) {
            q();
            this.q = false;
        }
        c2_2 measurementEvent = (c2_2) this.b;
        // n() is called on the given builder and its result is appended; getClass() throws
        // NullPointerException if that result is null.
        c2_2 other = (c2_2) builder.n();
        other.getClass();
        measurementEvent.X();
        measurementEvent.zzk.add(other);
        return this;
    }

    public final b2_2 C(String category) {
        if (this.q) {
            q();
            this.q = false;
        }
        // A null category throws NullPointerException here, before the message fields are touched.
        category.getClass();
        c2_2 measurementEvent = (c2_2) this.b;
        measurementEvent.zze |= 2;
        measurementEvent.zzg = category;
        return this;
    }

    public final b2_2 B(String name) {
        if (this.q) {
            q();
            this.q = false;
        }
        name.getClass();
        c2_2 measurementEvent = (c2_2) this.b;
        // Bit 1 marks zzf as set; c2_2.V() reads it, as U() reads bit 4 and S() bit 16 set below.
        measurementEvent.zze |= 1;
        measurementEvent.zzf = name;
        return this;
    }

    public final b2_2 A(long j) {
        if (this.q) {
            q();
            this.q = false;
        }
        c2_2 measurementEvent = (c2_2) this.b;
        measurementEvent.zze |= 4;
        measurementEvent.zzh = j;
        return this;
    }

    public final b2_2 z(double d) {
        if (this.q) {
            q();
            this.q = false;
        }
        c2_2 measurementEvent = (c2_2) this.b;
        measurementEvent.zze |= 16;
        measurementEvent.zzj = d;
        return this;
    }
}
