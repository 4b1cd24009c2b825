/*
 * Shared executors. Because SynchronousQueue holds no tasks, a hands each task to an idle thread
 * or a new one, and threads beyond its two core threads exit after 10 idle seconds; b runs tasks
 * one at a time, in submission order.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class j3_2 {
    public static final ThreadPoolExecutor a = new ThreadPoolExecutor(2, Integer.MAX_VALUE, 10L, TimeUnit.SECONDS, new SynchronousQueue(), new i3_2("ClientDefault"));
    public static final ExecutorService b = Executors.newSingleThreadExecutor(new i3_2("ClientSingle"));
}
