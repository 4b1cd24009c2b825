/*
 * Server-side base for the mobile ads settings manager binder. M4 maps each transaction code from
 * 1 to 17 to one i0_2 method. For each code it reads that method's arguments from the incoming
 * parcel in a fixed order, calls the method, and writes the no-exception marker followed by any
 * result. d1_2 extends this base, and g0_2 sends the same codes from the client side.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public abstract class h0_2 extends com.google.android.gms.internal.ads.b_2 implements i0_2 {
    public h0_2() {
        super("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    @Override
    protected final boolean M4(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Arguments must be read in the order the sender wrote them. In every case that has
        // arguments, c_2.c is called after the reads and before the method runs.
        switch (code) {
            case 1:
                zzk();
                reply.writeNoException();
                break;
            case 2: {
                // Code 2 carries a float for D3, and code 3 a string for zzr.
                float readFloat = parcel.readFloat();
                com.google.android.gms.internal.ads.c_2.c(parcel);
                D3(readFloat);
                reply.writeNoException();
                break;
            }
            case 3: {
                String readString = parcel.readString();
                com.google.android.gms.internal.ads.c_2.c(parcel);
                zzr(readString);
                reply.writeNoException();
                break;
            }
            case 4: {
                // Booleans are read through c_2.h rather than a raw Parcel call, so the sender has
                // to encode them in the matching way. Code 17 reads its boolean for T the same
                // way.
                boolean readBoolean = com.google.android.gms.internal.ads.c_2.h(parcel);
                com.google.android.gms.internal.ads.c_2.c(parcel);
                L4(readBoolean);
                reply.writeNoException();
                break;
            }
            case 5: {
                // Cases 5 and 6 carry the same two values in opposite orders. Case 5 reads the
                // binder and then the string; case 6 reads the string and then the binder,
                // matching how g0_2.f1 writes them.
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                String readString = parcel.readString();
                com.google.android.gms.internal.ads.c_2.c(parcel);
                T3(wrapper, readString);
                reply.writeNoException();
                break;
            }
            case 6: {
                String readString = parcel.readString();
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                com.google.android.gms.internal.ads.c_2.c(parcel);
                f1(readString, wrapper);
                reply.writeNoException();
                break;
            }
            case 7: {
                // Codes 7, 8 and 9 are queries with no arguments. Each result is written after
                // writeNoException, and the boolean from code 8 goes through c_2.d.
                float volume = a();
                reply.writeNoException();
                reply.writeFloat(volume);
                break;
            }
            case 8: {
                boolean result = n();
                reply.writeNoException();
                com.google.android.gms.internal.ads.c_2.d(reply, result);
                break;
            }
            case 9: {
                String result = b();
                reply.writeNoException();
                reply.writeString(result);
                break;
            }
            case 10: {
                String readString = parcel.readString();
                com.google.android.gms.internal.ads.c_2.c(parcel);
                K3(readString);
                reply.writeNoException();
                break;
            }
            case 11: {
                // o1_2.N4 converts the raw binder into an adapter creator. Code 12 uses Y0_2.N4 in
                // the same way for the initialization callback.
                com.google.android.gms.internal.ads.p1_2 adapterCreator = com.google.android.gms.internal.ads.o1_2.N4(parcel.readStrongBinder());
                com.google.android.gms.internal.ads.c_2.c(parcel);
                j2(adapterCreator);
                reply.writeNoException();
                break;
            }
            case 12: {
                com.google.android.gms.internal.ads.Z0_2 callback = com.google.android.gms.internal.ads.Y0_2.N4(parcel.readStrongBinder());
                com.google.android.gms.internal.ads.c_2.c(parcel);
                R1(callback);
                reply.writeNoException();
                break;
            }
            case 13: {
                // The list is written with writeTypedList, so g0_2.zzg can read it back with
                // zzbrw.CREATOR.
                List statuses = zzg();
                reply.writeNoException();
                reply.writeTypedList(statuses);
                break;
            }
            case 14: {
                // c_2.a reads the zzff parcelable using zzff.CREATOR.
                zzff settings = (zzff) com.google.android.gms.internal.ads.c_2.a(parcel, zzff.CREATOR);
                com.google.android.gms.internal.ads.c_2.c(parcel);
                M3(settings);
                reply.writeNoException();
                break;
            }
            case 15:
                zzi();
                reply.writeNoException();
                break;
            case 16: {
                IBinder readStrongBinder = parcel.readStrongBinder();
                q0_2 listener;
                // Code 16 resolves the listener inline. A null binder gives null, a same-process
                // q0_2 is used directly, and any other binder is wrapped in an o0_2 proxy.
                if (readStrongBinder == null) {
                    listener = null;
                } else {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
                    if (queryLocalInterface instanceof q0_2) {
                        listener = (q0_2) queryLocalInterface;
                    } else {
                        listener = new o0_2(readStrongBinder);
                    }
                }
                com.google.android.gms.internal.ads.c_2.c(parcel);
                G0(listener);
                reply.writeNoException();
                break;
            }
            case 17: {
                boolean readBoolean = com.google.android.gms.internal.ads.c_2.h(parcel);
                com.google.android.gms.internal.ads.c_2.c(parcel);
                T(readBoolean);
                reply.writeNoException();
                break;
            }
            default:
                // Unknown codes return false to report that the transaction was not handled here.
                return false;
        }
        return true;
    }
}
