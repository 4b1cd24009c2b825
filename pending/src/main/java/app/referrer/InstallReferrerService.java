/*
 * Defines a binder interface for asking an install referrer service for a Bundle, plus a stub
 * whose asInterface picks the implementation. When the binder holds a same-process object
 * registered under the descriptor, that object is returned directly. Otherwise the binder is
 * wrapped in a proxy. The proxy writes the argument bundle into a parcel, sends it through
 * transact, reads a Bundle back from the result and recycles it.
 */
package app.referrer;

import remote.ParcelHelper;
import app.remote.RemoteProxy;
import app.remote.Stub;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {
    Bundle getReferrerBundle(Bundle bundle) throws RemoteException;

    public static abstract class InstallReferrerServiceStub extends Stub implements InstallReferrerService {
        public static InstallReferrerService asInterface(IBinder binder) {
            // A null binder yields null, so callers must check the result before calling
            // getReferrerBundle.
            if (binder == null) {
                return null;
            }
            // This descriptor must match the one the proxy passes to its superclass, or the local
            // lookup and the remote call would disagree.
            final IInterface localInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            if (localInterface instanceof InstallReferrerService) {
                return (InstallReferrerService) localInterface;
            }
            return new InstallReferrerServiceProxy(binder);
        }


        /**
         * Forwards calls to the remote install referrer service over the binder.
         */
        public static class InstallReferrerServiceProxy extends RemoteProxy implements InstallReferrerService {

            InstallReferrerServiceProxy(final IBinder binder) {
                super(binder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            }

            @Override
            public final Bundle getReferrerBundle(Bundle bundle) throws RemoteException {
                Parcel parcel = obtainParcel();
                ParcelHelper.writeBundle(parcel, bundle);
                // The parcel variable is reassigned to what transact returns, and that is the one
                // read from and recycled.
                parcel = transact(parcel);
                final Bundle readParcelable = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                parcel.recycle();
                return readParcelable;
            }
        }
    }
}
