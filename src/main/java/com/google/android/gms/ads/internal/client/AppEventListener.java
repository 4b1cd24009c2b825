/*
 * Binder interface that delivers a named app event with its data string.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface AppEventListener extends IInterface {
    void onAppEvent(String name, String data) throws RemoteException;
}
