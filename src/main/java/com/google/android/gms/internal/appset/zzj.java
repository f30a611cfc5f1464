package com.google.android.gms.internal.appset;

import com.google.android.gms.common.util.DefaultClock;

final class zzj implements Runnable {
    public final zzl M;

    public zzj(zzl owner, zzi marker) {
        this.M = owner;
    }

    @Override
    public final void run() {
        long expiryTime = this.M.b();
        // A value of -1 skips the call. Otherwise zzl.f runs only after DefaultClock's a() passes
        // the stored value.
        if (expiryTime != -1L && DefaultClock.getInstance().a() > expiryTime) {
            zzl.f(zzl.c(this.M));
        }
    }
}
