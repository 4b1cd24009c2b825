/*
 * Holds settings for creating typed f3_2 flags against a Uri: the factory methods bind a new Z2_2,
 * a3_2, Y2_2 or b3_2 to this instance, and a() and b() return changed copies, leaving this one as
 * it is, since every field is final.
 */
package com.google.android.gms.internal.measurement;

import android.net.Uri;

public final class c3_2 {
    final String a = null;
    final boolean h;
    final boolean g;
    final boolean f;
    final String c;
    final boolean e;
    final String d;
    final Uri b;
    final k3_2 i;

    public c3_2(Uri uri) {
        this(null, uri, "", "", false, false, false, false, null);
    }

    /**
     * Only uri, skipGservices and isSyncEnabled are kept; c and d take the literal shown, f and h
     * are false, and i is null, whatever is passed.
     */
    private c3_2(String gservicesPrefix, Uri uri, String prefix, String suffix, boolean skipGservices, boolean isTestOnly, boolean isSyncEnabled, boolean isLegacy, k3_2 valueProvider) {
        this.b = uri;
        this.c = "";
        this.d = "";
        this.e = skipGservices;
        this.f = false;
        this.g = isSyncEnabled;
        this.h = false;
        this.i = null;
    }

    public final c3_2 a() {
        // The copy keeps b, c, d and e and sets g to true.
        return new c3_2(null, this.b, this.c, this.d, this.e, false, true, false, null);
    }

    public final f3_2 f(String name, boolean defaultValue) {
        // Each factory method passes this instance to the new flag along with the boxed default.
        return new Z2_2(this, name, Boolean.valueOf(defaultValue), true);
    }

    public final f3_2 c(String name, double defaultValue) {
        return new a3_2(this, "measurement.test.double_flag", Double.valueOf(-3.0d), true);
    }

    public final f3_2 d(String name, long defaultValue) {
        return new Y2_2(this, name, Long.valueOf(defaultValue), true);
    }

    public final f3_2 e(String name, String defaultValue) {
        return new b3_2(this, name, defaultValue, true);
    }

    public final c3_2 b() {
        // Throws IllegalStateException when c is non-empty; otherwise the copy keeps g and sets e
        // to true.
        if (this.c.isEmpty()) {
            return new c3_2(null, this.b, this.c, this.d, true, false, this.g, false, null);
        }
        throw new IllegalStateException("Cannot set GServices prefix and skip GServices");
    }
}
