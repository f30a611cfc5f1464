/*
 * Sends the app set ID request. After the interface token, the request object and then the
 * callback binder are written in that order, and the parcel is posted as transaction 1. The answer
 * comes back through the callback's q1.
 */
package com.google.android.gms.internal.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzg extends zza implements IInterface {
    public zzg(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.appset.internal.IAppSetService");
    }

    public final void b3(com.google.android.gms.appset.zza request, zzf callback) throws RemoteException {
        Parcel data = N0();
        zzc.zzb(data, request);
        zzc.zzc(data, callback);
        a3(1, data);
    }
}
