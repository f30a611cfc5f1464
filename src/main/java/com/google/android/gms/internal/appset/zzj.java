/*
 * Runnable that reads the expiry time held by its zzl owner. Once the current wall-clock time is
 * past that time, it calls zzl.zze with the owner's context.
 */
package com.google.android.gms.internal.appset;

import com.google.android.gms.common.util.DefaultClock;

final class zzj implements Runnable {
    public final zzl M;

    public zzj(zzl owner, zzi marker) {
        this.M = owner;
    }

    @Override
    public final void run() {
        long expiryTime = this.M.zza();
        // A value of -1 means no expiry is stored, so the run does nothing.
        if (expiryTime != -1L && DefaultClock.getInstance().currentTimeMillis() > expiryTime) {
            // zzl.zzb(zzl) is a synthetic accessor in the library, which javac will not call.
            try {
                zzl.zze((android.content.Context) zzl.class.getDeclaredMethod("zzb", zzl.class).invoke(null, this.M));
            } catch (ReflectiveOperationException e) {
                // run cannot throw checked exceptions, so reflection failures are wrapped in an
                // unchecked exception.
                throw new RuntimeException(e);
            }
        }
    }
}
