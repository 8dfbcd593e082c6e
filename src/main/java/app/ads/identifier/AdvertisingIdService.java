/*
 * Lets a client call a remote advertising-ID service through Binder. Stub.asInterface hands back
 * the object found in this process when queryLocalInterface matches, and a Proxy otherwise. Each
 * Proxy call writes the interface token and its arguments to a Parcel, sends it under a fixed
 * transaction code, rethrows any exception the service wrote, and then reads the result. getId
 * uses FIRST_CALL_TRANSACTION and setAdTrackingLimited uses the next code, so both codes and the
 * argument layout must match the service side.
 */
package app.ads.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for com.google.android.gms.ads.identifier.internal.IAdvertisingIdService.
 */
public interface AdvertisingIdService extends IInterface {

    String getId() throws RemoteException;

    boolean setAdTrackingLimited(boolean limit) throws RemoteException;

    public static abstract class Stub extends Binder implements AdvertisingIdService {
        public static AdvertisingIdService asInterface(IBinder binder) {
            // A null binder gives null rather than a Proxy, so callers must check the result.
            if (binder == null) return null;
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            if (iInterface != null && iInterface instanceof AdvertisingIdService) {
                return (AdvertisingIdService) iInterface;
            }
            // Reached when the binder lives in another process or holds an object of another type,
            // so each call goes through transact.
            return new Proxy(binder);
        }

        public static class Proxy implements AdvertisingIdService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public String getId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String resultId;
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    // Throws, on the caller's side, any exception the service wrote ahead of the
                    // result, so it must run before the result is read.
                    reply.readException();
                    resultId = reply.readString();
                } finally {
                    // Both parcels go back to the pool in finally, even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return resultId;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean setAdTrackingLimited(boolean adTrackingLimit) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // The flag travels as an int, 1 for true and 0 for false; the reply's int is
                    // read the same way, so any non-zero value gives true.
                    data.writeInt(adTrackingLimit ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, data, reply, 0);
                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }
}
