/*
 * Implements the A3_2 methods by forwarding each call's arguments unchanged to one method of a
 * sdk.AdService and returning that method's result. Only g0 and t1 do more: they unwrap
 * IObjectWrapper arguments into plain objects first. No state is kept besides the delegate, so
 * calls may arrive in any order the delegate itself accepts.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.List;
import java.util.Map;

public final class i1_2 extends A3_2 {
    /**
     * Delegate that receives every call; it is set once in the constructor and never replaced.
     */
    private final sdk.AdService a;

    i1_2(sdk.AdService delegate) {
        this.a = delegate;
    }

    @Override
    public final Bundle B(Bundle extras) throws RemoteException {
        return a.exchangeBundle(extras);
    }

    @Override
    public final void M0(String name) throws RemoteException {
        a.endEntry(name);
    }

    @Override
    public final String a() throws RemoteException {
        return a.getCurrentName();
    }

    @Override
    public final void a4(String name, String params, Bundle options) throws RemoteException {
        a.clearEntry(name, params, options);
    }

    @Override
    public final String b() throws RemoteException {
        return a.getCurrentClassName();
    }

    @Override
    public final void c0(Bundle options) throws RemoteException {
        a.applySettings(options);
    }

    @Override
    public final void g0(String name, String param, IObjectWrapper callback) throws RemoteException {
        // A null wrapper becomes a null argument instead of being unwrapped; otherwise whatever
        // object the wrapper holds is passed on untyped.
        Object callbackRaw = callback != null ? ObjectWrapper.unwrap(callback) : null;
        a.setProperty(name, param, callbackRaw);
    }

    @Override
    public final void j0(Bundle options) throws RemoteException {
        a.runAction(options);
    }

    @Override
    public final void k4(Bundle options) throws RemoteException {
        a.storeEntry(options);
    }

    @Override
    public final Map r4(String name, String param, boolean flag) throws RemoteException {
        return a.getProperties(name, param, flag);
    }

    @Override
    public final List s1(String name, String param) throws RemoteException {
        return a.getEntries(name, param);
    }

    @Override
    public final void t1(IObjectWrapper activity, String name, String param) throws RemoteException {
        // This uses the same null pass-through as g0, but the unwrapped object is cast to
        // Activity. A wrapper holding any other type therefore throws ClassCastException here,
        // before the delegate is reached.
        Activity activityRaw = activity != null ? (Activity) ObjectWrapper.unwrap(activity) : null;
        a.setCurrentScreen(activityRaw, name, param);
    }

    @Override
    public final int u(String name) throws RemoteException {
        return a.getMaxCount(name);
    }

    @Override
    public final void w(String name) throws RemoteException {
        a.beginEntry(name);
    }

    @Override
    public final void y4(String name, String param, Bundle options) throws RemoteException {
        a.logEvent(name, param, options);
    }

    @Override
    public final long zzc() throws RemoteException {
        return a.generateId();
    }

    @Override
    public final String zzg() throws RemoteException {
        return a.getInstanceId();
    }

    @Override
    public final String zzh() throws RemoteException {
        return a.getGroupId();
    }

    @Override
    public final String zzi() throws RemoteException {
        return a.getAppInstanceId();
    }
}
