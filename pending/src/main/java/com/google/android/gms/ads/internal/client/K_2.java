/*
 * Receives IAdLoaderBuilder binder transactions and turns each into a call on the abstract L_2
 * methods that a subclass supplies. M4 switches on the transaction code and reads the arguments
 * from the request parcel in the order the caller wrote them. It then calls c_2.c on the request,
 * invokes the matching method and writes a no-exception header into the reply. Listener arguments
 * arrive as binders and are turned into typed objects before the call. Any other code, including
 * 11 and 12, makes M4 return false.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.internal.ads.A0_2;
import com.google.android.gms.internal.ads.B0_2;
import com.google.android.gms.internal.ads.D0_2;
import com.google.android.gms.internal.ads.E0_2;
import com.google.android.gms.internal.ads.b_2;
import com.google.android.gms.internal.ads.c_2;
import com.google.android.gms.internal.ads.f1_2;
import com.google.android.gms.internal.ads.g1_2;
import com.google.android.gms.internal.ads.o0_2;
import com.google.android.gms.internal.ads.p0_2;
import com.google.android.gms.internal.ads.r0_2;
import com.google.android.gms.internal.ads.s0_2;
import com.google.android.gms.internal.ads.u0_2;
import com.google.android.gms.internal.ads.v0_2;
import com.google.android.gms.internal.ads.x0_2;
import com.google.android.gms.internal.ads.y0_2;
import com.google.android.gms.internal.ads.zzblw;
import com.google.android.gms.internal.ads.zzbsi;

public abstract class K_2 extends b_2 implements L_2 {
    public K_2() {
        super("com.google.android.gms.ads.internal.client.IAdLoaderBuilder");
    }

    // Unmarshals each transaction code and forwards it to the matching builder method.
    @Override
    protected final boolean M4(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Both stay null when the caller sends a null binder in case 2 or 7, and that null is
        // passed on to T1 or a2 unchanged.
        C_2 adListener = null;
        Z_2 correlationIdProvider = null;
        switch (i) {
            case 1:
                I_2 adLoaderBuilder = a();
                // The no-exception header goes into the reply before the returned builder, so the
                // caller reads the status first and the object after it.
                parcel2.writeNoException();
                c_2.g(parcel2, adLoaderBuilder);

                return true;
            case 2:
                IBinder readStrongBinder = parcel.readStrongBinder();
                // queryLocalInterface yields the listener object itself when it lives in this
                // process; otherwise the raw binder is wrapped in A_2.
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdListener");
                    if (queryLocalInterface instanceof C_2) {
                        adListener = (C_2) queryLocalInterface;
                    } else {
                        adListener = new A_2(readStrongBinder);
                    }
                }

                // In every case that takes arguments, c_2.c runs after all of them are read and
                // before the builder method is called.
                c_2.c(parcel);
                T1(adListener);
                parcel2.writeNoException();

                return true;
            case 3:
                // Here and in cases 4, 5, 8, 10 and 14, the N4 helper gets the raw binder
                // directly, with no null check or local lookup as in cases 2 and 7.
                p0_2 nativeCallback = o0_2.N4(parcel.readStrongBinder());
                c_2.c(parcel);
                r0(nativeCallback);
                parcel2.writeNoException();

                return true;
            case 4:
                s0_2 onContentAdLoadedListener = r0_2.N4(parcel.readStrongBinder());
                c_2.c(parcel);
                Y3(onContentAdLoadedListener);
                parcel2.writeNoException();

                return true;
            case 5:
                // The string comes first and then the two binders; reading in another order would
                // pull the wrong values.
                String readString = parcel.readString();
                y0_2 nativeAdListener = x0_2.N4(parcel.readStrongBinder());
                v0_2 nativeAdListenerTwo = u0_2.N4(parcel.readStrongBinder());
                c_2.c(parcel);
                n1(readString, nativeAdListener, nativeAdListenerTwo);
                parcel2.writeNoException();

                return true;
            case 6:
                // c_2.a is given zzblw.CREATOR and its result is cast to zzblw; cases 8, 9, 13 and
                // 15 read their option objects the same way.
                zzblw adOptions = (zzblw) c_2.a(parcel, zzblw.CREATOR);
                c_2.c(parcel);
                u1(adOptions);
                parcel2.writeNoException();

                return true;
            case 7:
                IBinder providerBinder = parcel.readStrongBinder();
                if (providerBinder != null) {
                    IInterface providerInterface = providerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
                    if (providerInterface instanceof Z_2) {
                        correlationIdProvider = (Z_2) providerInterface;
                    } else {
                        correlationIdProvider = new Z_2(providerBinder);
                    }
                }

                c_2.c(parcel);
                a2(correlationIdProvider);
                parcel2.writeNoException();

                return true;
            case 8:
                B0_2 adSizeListener = A0_2.N4(parcel.readStrongBinder());
                // The size object follows the listener binder in the parcel, so it must be read
                // second.
                zzq adSize = (zzq) c_2.a(parcel, zzq.CREATOR);
                c_2.c(parcel);
                n3(adSizeListener, adSize);
                parcel2.writeNoException();

                return true;
            case 9:
                PublisherAdViewOptions publisherAdViewOptions = (PublisherAdViewOptions) c_2.a(parcel, PublisherAdViewOptions.CREATOR);
                c_2.c(parcel);
                C4(publisherAdViewOptions);
                parcel2.writeNoException();
                return true;
            case 10:
                E0_2 onVideoListener = D0_2.N4(parcel.readStrongBinder());
                c_2.c(parcel);
                W3(onVideoListener);
                parcel2.writeNoException();
                return true;
            case 13:
                zzbsi options = (zzbsi) c_2.a(parcel, zzbsi.CREATOR);
                c_2.c(parcel);
                S1(options);
                parcel2.writeNoException();
                return true;
            case 14:
                g1_2 instreamAdLoadCallback = f1_2.N4(parcel.readStrongBinder());
                c_2.c(parcel);
                W0(instreamAdLoadCallback);
                parcel2.writeNoException();
                return true;
            case 15:
                AdManagerAdViewOptions adManagerAdViewOptions = (AdManagerAdViewOptions) c_2.a(parcel, AdManagerAdViewOptions.CREATOR);
                c_2.c(parcel);
                F4(adManagerAdViewOptions);
                parcel2.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
