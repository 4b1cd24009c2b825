/*
 * Creates one t_2, one u_2 and one y_2 from the internal ads package when the class loads. The
 * getters a, b and c return those same instances to every caller.
 */
package com.google.android.gms.ads.internal.client;

// Process-wide holder for shared service objects.
public final class v_2 {
    /**
     * Built eagerly during class initialization, and because the fields are final, the three
     * objects are never replaced.
     */
    private static final v_2 d = new v_2();
    private final com.google.android.gms.internal.ads.t_2 a;
    private final com.google.android.gms.internal.ads.u_2 b;
    private final com.google.android.gms.internal.ads.y_2 c;

    protected v_2() {
        com.google.android.gms.internal.ads.t_2 coreService = new com.google.android.gms.internal.ads.t_2();
        com.google.android.gms.internal.ads.u_2 utilService = new com.google.android.gms.internal.ads.u_2();
        com.google.android.gms.internal.ads.y_2 versionService = new com.google.android.gms.internal.ads.y_2();
        this.a = coreService;
        this.b = utilService;
        this.c = versionService;
    }

    public static com.google.android.gms.internal.ads.t_2 a() {
        return d.a;
    }

    public static com.google.android.gms.internal.ads.u_2 b() {
        return d.b;
    }

    public static com.google.android.gms.internal.ads.y_2 c() {
        return d.c;
    }
}
