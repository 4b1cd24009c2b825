/*
 * Hands a Bundle from one thread to another: B stores it in the atomic reference, marks it
 * delivered and wakes a waiter, while N4 blocks on the same monitor for up to the given time if
 * nothing has arrived. O4 pulls a String out of the result through P4, which reads one fixed key
 * and casts the value to the requested type.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

public final class c0_2 extends i0_2 {
    private final AtomicReference a = new AtomicReference();

    private boolean b;

    public static final Object P4(Bundle bundle, Class type) {
        Object obj = null;
        // A null bundle or an absent key gives null instead of an exception.
        if (bundle != null && (obj = bundle.get("")) != null) {
            try {
                return type.cast(obj);
            } catch (ClassCastException e) {
                String.format("Unexpected object type. Expected, Received: %s, %s", type.getCanonicalName(),
                        obj.getClass().getCanonicalName());
                // A value of the wrong type sends the ClassCastException on to the caller.
                throw e;
            }
        }
        return obj;
    }

    public final Bundle N4(long millis) {
        synchronized (this.a) {
            // Once b is set, later calls return the stored bundle at once without waiting.
            if (!this.b) {
                try {
                    // wait releases the monitor so B can store the bundle; a millis of 0 waits
                    // until notified.
                    this.a.wait(millis);
                } catch (InterruptedException e) {
                    return null;
                }
            }
            // After a timeout with nothing delivered, this is still null.
            return (Bundle) this.a.get();
        }
    }

    public final String O4(long millis) {
        return (String) P4(N4(millis), String.class);
    }

    @Override
    public final void B(Bundle bundle) {
        synchronized (this.a) {
            try {
                this.a.set(bundle);
                this.b = true;
            } finally {
                // notify wakes only one waiting thread; any other caller waits out its own timeout
                // before reading the stored bundle.
                this.a.notify();
            }
        }
    }
}
