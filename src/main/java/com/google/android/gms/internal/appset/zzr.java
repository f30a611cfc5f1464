/*
 * App set ID client that first tries the Play services path in zzp. For selected failures it falls
 * back to the client returned by zzl.zzc. The fallback and the mapping of error messages run
 * inside continueWithTask, so the caller gets a single Task whichever path produced the result.
 */
package com.google.android.gms.internal.appset;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class zzr implements AppSetIdClient {
    public final AppSetIdClient b;
    public final AppSetIdClient a;

    public zzr(Context context) {
        GoogleApiAvailabilityLight availability = GoogleApiAvailabilityLight.getInstance();
        this.a = new zzp(context, availability);
        this.b = zzl.zzc(context);
    }

    @Override
    public final Task<AppSetIdInfo> getAppSetIdInfo() {
        // Certain API errors fall back to the second client; others become readable errors.
        return this.a.getAppSetIdInfo().continueWithTask(task -> {
            // Successful and canceled tasks pass through unchanged. So do failures that are not an
            // ApiException, and ApiExceptions whose status code matches none of the checks below.
            if (!task.isSuccessful() && !task.isCanceled()) {
                Exception exception = task.getException();
                if (exception instanceof ApiException) {
                    int statusCode = ((ApiException) exception).getStatusCode();
                    // Example: if Play services is missing or older than 212800000, zzp fails with
                    // status 17, so the result comes from the second client instead.
                    if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
                        return this.b.getAppSetIdInfo();
                    }
                    if (statusCode == 43000) {
                        return Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                    }
                    if (statusCode == 15) {
                        return Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                    }
                }
            }
            return task;
        });
    }
}
