/*
 * Links the service callback to a Task. q1 converts the received info into an AppSetIdInfo, or
 * null when no info arrived. It then completes the task source through TaskUtil. The task gets
 * that value when the status succeeds and an ApiException carrying the status when it fails.
 */
package com.google.android.gms.internal.appset;

import androidx.annotation.Nullable;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzo extends zze {
    public final TaskCompletionSource M;

    public zzo(zzp appSetClient, TaskCompletionSource taskCompletionSource) {
        this.M = taskCompletionSource;
    }

    @Override
    public final void q1(Status status, @Nullable com.google.android.gms.appset.zzc info) {
        AppSetIdInfo appSetIdInfo;
        if (info != null) {
            appSetIdInfo = new AppSetIdInfo(info.zzb(), info.zza());
        } else {
            appSetIdInfo = null;
        }
        TaskUtil.setResultOrApiException(status, appSetIdInfo, this.M);
    }
}
