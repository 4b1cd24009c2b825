/*
 * Thread that keeps one URL and, when run, hands it to the zza method of a freshly created y3_2.
 */
package com.google.android.gms.internal.ads;

final class l3_2 extends Thread {
    final String a;

    l3_2(n3_2 owner, String url) {
        super();
        this.a = url;
    }

    @Override
    public final void run() {
        y3_2 urlChecker = new y3_2(null);
        urlChecker.zza(a);
    }
}
