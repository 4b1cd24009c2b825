/*
 * Binder interface with one remote method, a, that returns a string.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface m0_2 extends IInterface {
    String a() throws RemoteException;
}
