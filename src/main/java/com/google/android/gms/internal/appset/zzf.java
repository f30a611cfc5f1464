/*
 * Callback that receives the service's status and its app set info; the info may arrive as null.
 */
package com.google.android.gms.internal.appset;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

public interface zzf extends IInterface {
    void q1(Status status, @Nullable com.google.android.gms.appset.zzc info) throws RemoteException;
}
