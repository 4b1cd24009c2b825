/*
 * Base for client-side Binder proxies. A subclass gets a request parcel from obtainParcel, already
 * stamped with the interface descriptor, writes its arguments, and passes it to transact. transact
 * sends it as transaction code 1 and returns the reply parcel after rethrowing any exception the
 * reply carries.
 */
package app.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    private final String descriptor;
    private final IBinder binder;

    protected RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    protected final Parcel obtainParcel() {
        Parcel p = Parcel.obtain();
        p.writeInterfaceToken(descriptor);
        return p;
    }

    /**
     * The request parcel is always recycled here. The reply is recycled only when a
     * RuntimeException escapes, so on success the caller owns the returned parcel and must recycle
     * it.
     */
    protected final Parcel transact(Parcel senderParcel) throws RemoteException {
        Parcel receiverParcel = Parcel.obtain();
        try {
            binder.transact(1 , senderParcel, receiverParcel,0);
            receiverParcel.readException();
        } catch (RuntimeException e) {
            receiverParcel.recycle();
            throw e;
        } finally {
            senderParcel.recycle();
        }
        return receiverParcel;
    }
}
