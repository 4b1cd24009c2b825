/*
 * Implements the mobile ads settings manager with almost no behaviour. Most setters ignore their
 * input, and the getters return fixed values: 1.0 from a, an empty string from b, false from n and
 * an empty list from zzg. The only state is the callback that R1 stores. zzk logs that
 * initialization was not processed and then posts a task that hands that callback an empty status
 * list. Because the task reads the field when it runs, not when it is posted, R1 has to be called
 * before that task executes for the callback to be notified.
 */
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.n3_2;
import com.google.android.gms.internal.ads.t3_2;

import java.util.Collections;
import java.util.List;

public final class d1_2 extends h0_2 {
    /**
     * Holds the initialization callback set by R1. It is read only inside the task posted by zzk,
     * and a null value means no notification is sent.
     */
    private com.google.android.gms.internal.ads.Z0_2 a;

    @Override
    public final void zzk() throws RemoteException {
        t3_2.d("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
        // The notification runs later through n3_2.a. A callback registered after zzk returns, but
        // before the task runs, is still notified.
        n3_2.a.post(() -> {
            com.google.android.gms.internal.ads.Z0_2 callback = this.a;
            if (callback != null) {
                try {
                    // The empty list reports no adapter statuses. A RemoteException from the
                    // callback is logged and swallowed, so zzk itself never fails on it.
                    callback.K1(Collections.emptyList());
                } catch (RemoteException e) {
                    t3_2.h("Could not notify onComplete event.", e);
                }
            }
        });
    }

    @Override
    public final void D3(float f) throws RemoteException {
    }

    @Override
    public final void G0(q0_2 listener) {
    }

    @Override
    public final void K3(String str) throws RemoteException {
    }

    @Override
    public final void L4(boolean z) throws RemoteException {
    }

    @Override
    public final void M3(zzff settings) throws RemoteException {
    }

    @Override
    public final void R1(com.google.android.gms.internal.ads.Z0_2 callback) throws RemoteException {
        this.a = callback;
    }

    @Override
    public final void T(boolean z) throws RemoteException {
    }

    @Override
    public final void T3(IObjectWrapper wrapper, String str) throws RemoteException {
    }

    @Override
    public final float a() throws RemoteException {
        // Volume is fixed at 1.0 whatever D3 was given earlier.
        return 1.0f;
    }

    @Override
    public final String b() {
        return "";
    }

    @Override
    public final void f1(String str, IObjectWrapper wrapper) throws RemoteException {
    }

    @Override
    public final void j2(com.google.android.gms.internal.ads.p1_2 adapterCreator) throws RemoteException {
    }

    @Override
    public final boolean n() throws RemoteException {
        // Always returns false, because L4 and T discard their values.
        return false;
    }

    @Override
    public final List zzg() throws RemoteException {
        return Collections.emptyList();
    }

    @Override
    public final void zzi() {
    }

    @Override
    public final void zzr(String str) throws RemoteException {
    }
}
