package com.flipkart.ultra.container.v2.ui.helper;

import android.os.Looper;

public final class ThreadUtil {
    private ThreadUtil() {
    }

    /**
     * Throws when called off the main thread; method names the caller in the message.
     */
    public static void assertMainThread(String method) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke " + method + " on a background thread");
        }
    }
}
