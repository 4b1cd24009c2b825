/*
 * Implements the internal ads c0_2 base with every method doing nothing. The void methods ignore
 * their arguments, and u returns null for any input.
 */
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class e1_2 extends com.google.android.gms.internal.ads.c0_2 {
    @Override
    public final void H0(IObjectWrapper wrapper, int i) {
    }

    @Override
    public final void L1(IObjectWrapper wrapper) {
    }

    @Override
    public final void S3(String str, IObjectWrapper wrapper) throws RemoteException {
    }

    @Override
    public final synchronized void b2(IObjectWrapper wrapper) {
    }

    @Override
    public final void k2(IObjectWrapper wrapper) throws RemoteException {
    }

    @Override
    public final void l3(com.google.android.gms.internal.ads.W_2 listener) {
    }

    @Override
    public final IObjectWrapper u(String str) throws RemoteException {
        // Returns null for every string argument, so callers never receive a wrapped object from
        // here.
        return null;
    }

    @Override
    public final void zzc() throws RemoteException {
    }

    @Override
    public final void x3(IObjectWrapper wrapper) {
    }
}
