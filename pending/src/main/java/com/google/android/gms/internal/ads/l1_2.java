/*
 * Lazily created shared instance whose b method starts a k1_2 worker thread at most once per
 * instance; an AtomicBoolean guards that start.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public final class l1_2 {
    private static l1_2 b = null;
    private final AtomicBoolean a = new AtomicBoolean(false);

    l1_2() {
    }

    public static l1_2 a() {
        if (b == null) {
            l1_2 local = new l1_2();
            b = local;
        }
        return b;
    }

    // Starts the worker thread only on the first call; later calls return null
    public final Thread b(Context context, String url) {
        // compareAndSet flips the flag atomically, so two concurrent callers cannot both start a
        // thread; nothing here ever resets the flag.
        if (!a.compareAndSet(false, true)) {
            return null;
        }
        Thread t = new Thread(new k1_2(l1_2.this, context, url));
        t.start();
        return t;
    }
}
