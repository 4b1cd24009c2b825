/*
 * Names each new thread "AdWorker(prefix) #n", where n starts at 1 and rises atomically. For
 * example, prefix ClientDefault gives AdWorker(ClientDefault) #1, then #2.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class i3_2 implements ThreadFactory {
    final String b;
    private final AtomicInteger a;

    i3_2(String prefix) {
        this.b = prefix;
        this.a = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(r, "AdWorker(" + b + ") #" + a.getAndIncrement());
    }
}
