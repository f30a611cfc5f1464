/*
 * Typed calls on the advertising identifier service proxy. Each method starts a request with N0
 * and sends it through a3 with a fixed transaction code: 1 for the string, 2 with one boolean
 * argument, 6 with none. It then reads one value from the reply, using readString or zzc.zzb, and
 * recycles the reply.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzd extends zza implements zzf {
    public zzd(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean zze(boolean enabled) throws RemoteException {
        Parcel data = N0();
        // The argument is ignored; the request always carries true.
        zzc.zza(data, true);
        Parcel reply = a3(2, data);
        boolean result = zzc.zzb(reply);
        // The reply is recycled only after its value has been read, because a recycled parcel must
        // not be read again.
        reply.recycle();
        return result;
    }

    @Override
    public final String zzc() throws RemoteException {
        Parcel reply = a3(1, N0());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final boolean zzd() throws RemoteException {
        Parcel reply = a3(6, N0());
        boolean result = zzc.zzb(reply);
        reply.recycle();
        return result;
    }
}
