/*
 * Ad loader handed out by NoOpAdLoaderBuilder. Every load request logs that Google Play services
 * is missing or outdated and posts an AdLoadFailureNotifier, and its getters return null or false.
 */
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.n3_2;
import com.google.android.gms.internal.ads.t3_2;

final class LightweightAdLoader extends H_2 {
    final NoOpAdLoaderBuilder builder;

    /**
     * The marker argument is ignored. Only the builder is kept, so the notifier can reach its
     * callback.
     */
    LightweightAdLoader(NoOpAdLoaderBuilder builder, LightweightMarker marker) {
        this.builder = builder;
    }

    @Override
    public final void h2(zzl request, int count) throws RemoteException {
        t3_2.d("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        n3_2.a.post(new AdLoadFailureNotifier(this));
    }

    @Override
    public final void j3(zzl request) throws RemoteException {
        // Single loads reuse h2 with a count of 1.
        h2(request, 1);
    }

    @Override
    public final String a() throws RemoteException {
        return null;
    }

    @Override
    public final String b() throws RemoteException {
        return null;
    }

    @Override
    public final boolean zzi() throws RemoteException {
        return false;
    }
}
