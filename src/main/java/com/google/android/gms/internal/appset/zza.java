/*
 * Base proxy for the app set service. N0 opens a request parcel headed by the service's interface
 * token. a3 sends the request and rethrows any exception written into the reply, then recycles
 * both parcels. Callers therefore get no reply data back; results arrive through a callback binder
 * placed in the request.
 */
package com.google.android.gms.internal.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza implements IInterface {
    public final IBinder M;
    public final String N;

    public zza(IBinder iBinder, String str) {
        this.M = iBinder;
        this.N = "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override
    public final IBinder asBinder() {
        return this.M;
    }

    public final Parcel N0() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.N);
        return obtain;
    }

    public final void a3(int code, Parcel data) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            // Always sends transaction 1 regardless of the code argument.
            this.M.transact(1, data, obtain, 0);
            // readException rethrows an exception that the service wrote into the reply, so a
            // failure on the service side reaches the caller.
            obtain.readException();
        } finally {
            data.recycle();
            obtain.recycle();
        }
    }
}
