/*
 * Body of the remote call for the app set request. It takes the connected zzd client and the task
 * source, then calls b3 with a request built from two nulls. It passes a zzo callback that later
 * completes that task.
 */
package com.google.android.gms.internal.appset;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzm implements RemoteCall {
    public final zzp a;

    public zzm(zzp appSetClient) {
        this.a = appSetClient;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        zzp appSetClient = this.a;
        ((zzg) ((zzd) obj).getService()).b3(new com.google.android.gms.appset.zza(null, null), new zzo(appSetClient, (TaskCompletionSource) obj2));
    }
}
