/*
 * Binder interface with two queries: the lite SDK version parcelable and the adapter creator.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface f0_2 extends IInterface {
    com.google.android.gms.internal.ads.p1_2 getAdapterCreator() throws RemoteException;

    zzen getLiteSdkVersion() throws RemoteException;
}
