/*
 * Base proxy for calls to a remote binder service. N0 opens a request parcel that starts with the
 * service's interface token. a3 sends that parcel as a transaction and returns the reply parcel.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza implements IInterface {
    public final IBinder M;
    public final String N;

    public zza(IBinder iBinder, String str) {
        this.M = iBinder;
        this.N = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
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

    /**
     * The request parcel is always recycled here. On success the reply comes back unrecycled, so
     * the caller must recycle it. The reply is recycled here only if a runtime exception escapes,
     * such as one rethrown by readException.
     */
    public final Parcel a3(int code, Parcel data) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.M.transact(code, data, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
