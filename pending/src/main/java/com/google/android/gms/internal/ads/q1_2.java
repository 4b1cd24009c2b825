/*
 * Receives mediation-adapter calls that arrive as binder transactions and turns each one into a
 * call on one of the abstract r1_2 methods a subclass implements. The transaction code picks the
 * case. Each case reads its arguments from the data parcel in a fixed positional order, runs the
 * adapter method, then writes a no-exception header to the reply followed by any return value.
 * Listener binders are used directly when a same-process u1_2 answers the lookup and are wrapped
 * in an s1_2 otherwise. Unknown codes, 29 among them, fall through to a false return.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;

import java.util.ArrayList;

/**
 * Abstract because subclasses supply the r1_2 methods; this class only turns each incoming
 * transaction into one of those calls and writes the outcome to the reply.
 */
public abstract class q1_2 extends b_2 implements r1_2 {
    public q1_2() {
        super("com.google.android.gms.ads.internal.mediation.client.IMediationAdapter");
    }

    // Dispatches incoming binder transactions to the adapter methods by transaction code.
    @Override
    protected final boolean M4(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Shared by every case that takes an adapter listener. Only one case runs per call, and
        // the field is set only for a non-null binder, so implementations receive null when the
        // sender passed a null listener binder.
        u1_2 listener = null;
        // Parcel reads are positional, so each case must read fields in exactly the order the
        // sender wrote them. Swapping two reads shifts every later value; for example, case 6
        // reads the wrapper, the size, the request, two strings and finally the listener binder.
        switch (code) {
            case 1: {
                // Case 1 reads a wrapped object binder, a zzq, a zzl, a string and a listener
                // binder, in that order, and passes all five to z0.
                com.google.android.gms.dynamic.a_2 wrapper = com.google.android.gms.dynamic.a_2.a_3.M4(data.readStrongBinder());
                zzq size = (zzq) c_2.a(data, zzq.CREATOR);
                zzl request = (zzl) c_2.a(data, zzl.CREATOR);
                String str = data.readString();
                IBinder listenerBinder = data.readStrongBinder();
                if (listenerBinder != null) {
                    // queryLocalInterface yields the implementing object only when the binder
                    // lives in this process and matches the descriptor. A u1_2 found there is used
                    // directly; anything else, including a local object that is not a u1_2, leads
                    // to a new s1_2 around the raw binder.
                    IInterface localListener = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    listener = localListener instanceof u1_2 ? (u1_2) localListener : new s1_2(listenerBinder);
                }
                // Called once every argument has been read and before the adapter method runs;
                // every argument-taking case keeps this order.
                c_2.c(data);
                z0(wrapper, size, request, str, listener);
                // Written only after z0 returns. If z0 throws, the exception leaves this method
                // and no success header is written.
                reply.writeNoException();
                break;
            }
            case 2: {
                // Case 2 takes no arguments. The reply carries the no-exception header first and
                // then f()'s result, the order the reading side expects.
                com.google.android.gms.dynamic.a_2 bannerView = f();
                reply.writeNoException();
                c_2.g(reply, bannerView);
                break;
            }
            case 3: {
                com.google.android.gms.dynamic.a_2 wrapper = com.google.android.gms.dynamic.a_2.a_3.M4(data.readStrongBinder());
                zzl request = (zzl) c_2.a(data, zzl.CREATOR);
                String str = data.readString();
                IBinder listenerBinder = data.readStrongBinder();
                if (listenerBinder != null) {
                    IInterface localListener = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    listener = localListener instanceof u1_2 ? (u1_2) localListener : new s1_2(listenerBinder);
                }
                c_2.c(data);
                C3(wrapper, request, str, listener);
                reply.writeNoException();
                break;
            }
            // Codes 4, 5, 8, 9 and 12 each call a no-argument adapter method and reply with only
            // the no-exception header.
            case 4:
                G();
                reply.writeNoException();
                break;
            case 5:
                g();
                reply.writeNoException();
                break;
            // Case 6 differs from case 1 only by a second string, read between the first string
            // and the listener binder, and it calls S2.
            case 6: {
                com.google.android.gms.dynamic.a_2 wrapper = com.google.android.gms.dynamic.a_2.a_3.M4(data.readStrongBinder());
                zzq size = (zzq) c_2.a(data, zzq.CREATOR);
                zzl request = (zzl) c_2.a(data, zzl.CREATOR);
                String str = data.readString();
                String str2 = data.readString();
                IBinder listenerBinder = data.readStrongBinder();
                if (listenerBinder != null) {
                    IInterface localListener = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    listener = localListener instanceof u1_2 ? (u1_2) localListener : new s1_2(listenerBinder);
                }
                c_2.c(data);
                S2(wrapper, size, request, str, str2, listener);
                reply.writeNoException();
                break;
            }
            // Case 7 is case 3 plus a second string before the listener binder, and it calls g1.
            case 7: {
                com.google.android.gms.dynamic.a_2 wrapper = com.google.android.gms.dynamic.a_2.a_3.M4(data.readStrongBinder());
                zzl request = (zzl) c_2.a(data, zzl.CREATOR);
                String str = data.readString();
                String str2 = data.readString();
                IBinder listenerBinder = data.readStrongBinder();
                if (listenerBinder != null) {
                    IInterface localListener = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    listener = localListener instanceof u1_2 ? (u1_2) localListener : new s1_2(listenerBinder);
                }
                c_2.c(data);
                g1(wrapper, request, str, str2, listener);
                reply.writeNoException();
                break;
            }
            case 8:
                L();
                reply.writeNoException();
                break;
            case 9:
                y();
                reply.writeNoException();
                break;
            case 10: {
                com.google.android.gms.dynamic.a_2 wrapper = com.google.android.gms.dynamic.a_2.a_3.M4(data.readStrongBinder());
                zzl request = (zzl) c_2.a(data, zzl.CREATOR);
                String str = data.readString();
                // Case 10 reads a callback binder between the two strings instead of a listener.
                // It is converted by K2_2.N4 rather than by the inline listener lookup.
                L2_2 callback = K2_2.N4(data.readStrongBinder());
                String str2 = data.readString();
                c_2.c(data);
                x2(wrapper, request, str, callback, str2);
                reply.writeNoException();
                break;
            }
            // Case 11 carries no wrapper: only a zzl and a string go to N1.
            case 11: {
                zzl request = (zzl) c_2.a(data, zzl.CREATOR);
                String str = data.readString();
                c_2.c(data);
                N1(request, str);
                reply.writeNoException();
                break;
            }
            case 12:
                N();
                reply.writeNoException();
                break;
            case 13: {
                // Case 13 writes Z2's boolean after the header.
                boolean isInitialized = Z2();
                reply.writeNoException();
                c_2.d(reply, isInitialized);
                break;
            }
            case 14: {
                com.google.android.gms.dynamic.a_2 wrapper = com.google.android.gms.dynamic.a_2.a_3.M4(data.readStrongBinder());
                zzl request = (zzl) c_2.a(data, zzl.CREATOR);
                String str = data.readString();
                String str2 = data.readString();
                IBinder listenerBinder = data.readStrongBinder();
                if (listenerBinder != null) {
                    IInterface localListener = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    listener = localListener instanceof u1_2 ? (u1_2) localListener : new s1_2(listenerBinder);
                }
                // In case 14 the zzblw and the string list follow the listener binder, so they
                // must be read after it. createStringArrayList yields null when the sender wrote a
                // null list.
                zzblw adOptions = (zzblw) c_2.a(data, zzblw.CREATOR);
                ArrayList<String> list = data.createStringArrayList();
                c_2.c(data);
                a3(wrapper, request, str, str2, listener, adOptions, list);
                reply.writeNoException();
                break;
            }
            // Codes 15 and 16 call no adapter method and reply with a null binder after the
            // header.
            case 15:
                reply.writeNoException();
                c_2.g(reply, null);
                break;
            case 16:
                reply.writeNoException();
                c_2.g(reply, null);
                break;
            case 17: {
                // Codes 17, 18 and 19 return a Bundle from a, b and zzg respectively.
                Bundle interstitialAdapterInfo = a();
                reply.writeNoException();
                c_2.f(reply, interstitialAdapterInfo);
                break;
            }
            case 18: {
                Bundle videoAdInfo = b();
                reply.writeNoException();
                c_2.f(reply, videoAdInfo);
                break;
            }
            case 19: {
                Bundle adapterInfo = zzg();
                reply.writeNoException();
                c_2.f(reply, adapterInfo);
                break;
            }
            case 20: {
                // Case 20 mirrors case 11 with a second string and calls A2.
                zzl request = (zzl) c_2.a(data, zzl.CREATOR);
                String str = data.readString();
                String str2 = data.readString();
                c_2.c(data);
                A2(request, str, str2);
                reply.writeNoException();
                break;
            }
            case 21: {
                com.google.android.gms.dynamic.a_2 wrapper = com.google.android.gms.dynamic.a_2.a_3.M4(data.readStrongBinder());
                c_2.c(data);
                C2(wrapper);
                reply.writeNoException();
                break;
            }
            // Code 22 calls no adapter method and answers false.
            case 22:
                reply.writeNoException();
                c_2.d(reply, false);
                break;
            case 23: {
                com.google.android.gms.dynamic.a_2 wrapper = com.google.android.gms.dynamic.a_2.a_3.M4(data.readStrongBinder());
                // Case 23 converts the callback through K2_2.N4, as case 10 does, and passes a
                // string list to k0.
                L2_2 callback = K2_2.N4(data.readStrongBinder());
                ArrayList<String> list = data.createStringArrayList();
                c_2.c(data);
                k0(wrapper, callback, list);
                reply.writeNoException();
                break;
            }
            case 24: {
                // Codes 24, 26, 27 and 36 write an interface object from the adapter after the
                // header.
                l0_2 nativeAdapter = zzi();
                reply.writeNoException();
                c_2.g(reply, nativeAdapter);
                break;
            }
            case 25: {
                // This is the only case with a primitive argument: one boolean is read and passed
                // to m1.
                boolean enabled = c_2.h(data);
                c_2.c(data);
                m1(enabled);
                reply.writeNoException();
                break;
            }
            case 26: {
                com.google.android.gms.ads.internal.client.E0_2 responseInfo = zzh();
                reply.writeNoException();
                c_2.g(reply, responseInfo);
                break;
            }
            case 27: {
                z1_2 interstitialAdapter = zzk();
                reply.writeNoException();
                c_2.g(reply, interstitialAdapter);
                break;
            }
            case 28: {
                // Codes 28 and 32 read the same arguments as case 3 but call r3 and u4
                // respectively.
                com.google.android.gms.dynamic.a_2 wrapper = com.google.android.gms.dynamic.a_2.a_3.M4(data.readStrongBinder());
                zzl request = (zzl) c_2.a(data, zzl.CREATOR);
                String str = data.readString();
                IBinder listenerBinder = data.readStrongBinder();
                if (listenerBinder != null) {
                    IInterface localListener = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    listener = localListener instanceof u1_2 ? (u1_2) localListener : new s1_2(listenerBinder);
                }
                c_2.c(data);
                r3(wrapper, request, str, listener);
                reply.writeNoException();
                break;
            }
            case 30: {
                // Codes 21, 30 and 37 take only a wrapper binder, for C2, Q3 and G3 respectively.
                com.google.android.gms.dynamic.a_2 wrapper = com.google.android.gms.dynamic.a_2.a_3.M4(data.readStrongBinder());
                c_2.c(data);
                Q3(wrapper);
                reply.writeNoException();
                break;
            }
            case 31: {
                com.google.android.gms.dynamic.a_2 wrapper = com.google.android.gms.dynamic.a_2.a_3.M4(data.readStrongBinder());
                W0_2 initializationListener = V0_2.N4(data.readStrongBinder());
                // Reads a typed list whose elements are built by zzbsg.CREATOR. The raw ArrayList
                // matches F0's untyped List parameter.
                ArrayList list = data.createTypedArrayList(zzbsg.CREATOR);
                c_2.c(data);
                F0(wrapper, initializationListener, list);
                reply.writeNoException();
                break;
            }
            case 32: {
                com.google.android.gms.dynamic.a_2 wrapper = com.google.android.gms.dynamic.a_2.a_3.M4(data.readStrongBinder());
                zzl request = (zzl) c_2.a(data, zzl.CREATOR);
                String str = data.readString();
                IBinder listenerBinder = data.readStrongBinder();
                if (listenerBinder != null) {
                    IInterface localListener = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    listener = localListener instanceof u1_2 ? (u1_2) localListener : new s1_2(listenerBinder);
                }
                c_2.c(data);
                u4(wrapper, request, str, listener);
                reply.writeNoException();
                break;
            }
            case 33: {
                // Codes 33 and 34 write a zzbxw from e and k respectively.
                zzbxw nativeAdInfo = e();
                reply.writeNoException();
                c_2.f(reply, nativeAdInfo);
                break;
            }
            case 34: {
                zzbxw adInfo = k();
                reply.writeNoException();
                c_2.f(reply, adInfo);
                break;
            }
            case 35: {
                // Case 35 reads exactly the same sequence as case 6 but calls s4 instead of S2.
                com.google.android.gms.dynamic.a_2 wrapper = com.google.android.gms.dynamic.a_2.a_3.M4(data.readStrongBinder());
                zzq size = (zzq) c_2.a(data, zzq.CREATOR);
                zzl request = (zzl) c_2.a(data, zzl.CREATOR);
                String str = data.readString();
                String str2 = data.readString();
                IBinder listenerBinder = data.readStrongBinder();
                if (listenerBinder != null) {
                    IInterface localListener = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    listener = localListener instanceof u1_2 ? (u1_2) localListener : new s1_2(listenerBinder);
                }
                c_2.c(data);
                s4(wrapper, size, request, str, str2, listener);
                reply.writeNoException();
                break;
            }
            case 36: {
                w1_2 nativeAdMapper = zzj();
                reply.writeNoException();
                c_2.g(reply, nativeAdMapper);
                break;
            }
            case 37: {
                com.google.android.gms.dynamic.a_2 wrapper = com.google.android.gms.dynamic.a_2.a_3.M4(data.readStrongBinder());
                c_2.c(data);
                G3(wrapper);
                reply.writeNoException();
                break;
            }
            // Unlisted codes return false without touching the reply, marking the transaction as
            // not handled here.
            default:
                return false;
        }
        // Every handled code that completes without throwing reaches this true return.
        return true;
    }
}
