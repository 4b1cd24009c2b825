/*
 * Takes a URL and reports a boolean; k3_2 always returns true.
 */
package com.google.android.gms.internal.ads;

public interface m3_2 {
    boolean zza(String url);
}
