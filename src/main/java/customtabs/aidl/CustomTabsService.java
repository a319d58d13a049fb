/*
 * Client-side binder interface for a custom tabs browser service, with two calls: opening a
 * session with a callback, and warming up the browser. The proxy wraps a remote binder, writes the
 * interface token and the arguments into a parcel, makes a synchronous transaction, rethrows any
 * remote exception, and reads back an int as the boolean result. Both parcels are recycled in
 * finally on every path.
 */
package customtabs.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CustomTabsService extends IInterface {
    boolean newSession(CustomTabsCallback callback) throws RemoteException;

    boolean warmup(long flags) throws RemoteException;

    abstract class Stub extends Binder implements CustomTabsService {
        public static final int flagsNone = 0;

        public Stub() {
        }

        public static class Proxy implements CustomTabsService {
            public IBinder remote;

            public Proxy(IBinder binder) {
                remote = binder;
            }

            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean newSession(CustomTabsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = true;
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback is cast to the callback stub type so it can be written as a
                    // binder; any other implementation throws ClassCastException.
                    data.writeStrongBinder((CustomTabsCallback.CallbackStub) callback);
                    // Transaction code 3 selects newSession, and code 2 below selects warmup; both
                    // must match the service's numbering.
                    this.remote.transact(3, data, reply, flagsNone);
                    reply.readException();
                    // A zero reply means the session was refused; any other value means success.
                    if (reply.readInt() == 0) {
                        result = false;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(flags);
                    this.remote.transact(2, data, reply, flagsNone);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
