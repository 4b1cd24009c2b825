/*
 * Ad loader builder that keeps only a listener. T1 stores it, and newAdLoader and a each return a
 * new LightweightAdLoader tied to this builder. Every other option setter discards its argument,
 * and failures from the loaders reach the listener through getCallback.
 */
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.internal.ads.zzblw;
import com.google.android.gms.internal.ads.zzbsi;

public final class NoOpAdLoaderBuilder extends K_2 {
    /**
     * Shared by all loaders from this builder. The notifier reads it when it runs, so a listener
     * set after a loader is made still gets that loader's failures.
     */
    private C_2 callback;

    public final I_2 newAdLoader() {
        // The marker is passed as null; the loader constructor does not use it.
        return new LightweightAdLoader(this, null);
    }

    @Override
    public final I_2 a() throws RemoteException {
        return new LightweightAdLoader(this, null);
    }

    @Override
    public final void T1(C_2 listener) throws RemoteException {
        // Replaces any earlier listener; with null, failures go unreported.
        this.callback = listener;
    }

    @Override
    public final void W3(com.google.android.gms.internal.ads.E0_2 value) throws RemoteException {
    }

    @Override
    public final void a2(CorrelationIdProviderProxy provider) throws RemoteException {
    }

    @Override
    public final void n1(String text, com.google.android.gms.internal.ads.y0_2 first, com.google.android.gms.internal.ads.v0_2 second) throws RemoteException {
    }

    @Override
    public final void n3(com.google.android.gms.internal.ads.B0_2 value, zzq size) throws RemoteException {
    }

    @Override
    public final void r0(com.google.android.gms.internal.ads.p0_2 value) throws RemoteException {
    }

    @Override
    public final void Y3(com.google.android.gms.internal.ads.s0_2 value) throws RemoteException {
    }

    @Override
    public final void S1(zzbsi value) throws RemoteException {
    }

    @Override
    public final void W0(com.google.android.gms.internal.ads.g1_2 value) throws RemoteException {
    }

    @Override
    public final void u1(zzblw value) throws RemoteException {
    }

    @Override
    public final void C4(PublisherAdViewOptions publisherAdViewOptions) throws RemoteException {
    }

    @Override
    public final void F4(AdManagerAdViewOptions adManagerAdViewOptions) throws RemoteException {
    }

    static C_2 getCallback(NoOpAdLoaderBuilder builder) {
        return builder.callback;
    }
}
