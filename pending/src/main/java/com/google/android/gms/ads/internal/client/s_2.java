/*
 * Builds one set of shared ad-client objects when the class loads and hands them out through
 * static getters. Every caller therefore sees the same request factory, utility object, version
 * info and Random.
 */
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.e3_2;
import com.google.android.gms.internal.ads.n3_2;
import com.google.android.gms.internal.ads.p2_2;
import com.google.android.gms.internal.ads.zzchb;

import java.util.Random;

// Process-wide holder for shared client objects.
public final class s_2 {
    /**
     * Created eagerly during class initialization, and because the fields are final, the set never
     * changes afterwards.
     */
    private static final s_2 e = new s_2();
    private final n3_2 a;
    private final q_2 b;
    private final zzchb c;
    private final Random d;

    protected s_2() {
        n3_2 adUtils = new n3_2();
        q_2 adRequestFactory = new q_2(new r1_2(), new p1_2(), new V0_2(), new com.google.android.gms.internal.ads.L0_2(), new e3_2(), new p2_2(), new com.google.android.gms.internal.ads.M0_2());
        n3_2.e();
        zzchb versionInfo = new zzchb(0, 223712000, true, false, false);
        Random random = new Random();
        this.a = adUtils;
        this.b = adRequestFactory;
        this.c = versionInfo;
        this.d = random;
    }

    public static q_2 a() {
        return e.b;
    }

    public static n3_2 b() {
        return e.a;
    }

    public static zzchb c() {
        return e.c;
    }

    /**
     * The same Random is shared by all callers, and java.util.Random tolerates concurrent use.
     */
    public static Random d() {
        return e.d;
    }
}
