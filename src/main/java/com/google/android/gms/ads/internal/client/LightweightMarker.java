/*
 * Empty class; NoOpAdLoaderBuilder passes null for it to LightweightAdLoader.
 */
package com.google.android.gms.ads.internal.client;

public final class LightweightMarker {
}
