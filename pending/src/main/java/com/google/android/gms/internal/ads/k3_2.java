/*
 * Implements m3_2 by starting a new l3_2 thread for each URL and returning true at once, before
 * that thread has done any work.
 */
package com.google.android.gms.internal.ads;

public final class k3_2 implements m3_2 {
    public final n3_2 a;

    @Override
    public final boolean zza(String url) {
        n3_2 instance = a;
        Thread thread = new l3_2(instance, url);
        thread.start();
        return true;
    }

    public k3_2(n3_2 owner) {
        this.a = owner;
    }
}
