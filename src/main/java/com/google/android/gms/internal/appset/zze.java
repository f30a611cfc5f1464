/*
 * Decodes incoming callback transactions. Code 1 carries a Status followed by an app set info
 * object; both are read in that order and handed to q1. Any other code returns false, which marks
 * the transaction as unhandled.
 */
package com.google.android.gms.internal.appset;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class zze extends zzb implements zzf {
    public zze() {
        super("com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    @Override
    public final boolean N0(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        q1(zzc.zza(data, Status.CREATOR), zzc.zza(data, com.google.android.gms.appset.zzc.CREATOR));
        return true;
    }
}
