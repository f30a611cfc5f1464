/*
 * Google Play services client for the app set ID. getAppSetIdInfo runs a read call whose body is
 * zzm, but only when Play services of version 212800000 or later is usable. Otherwise it fails at
 * once with status code 17, which zzr treats as a reason to fall back. The static block builds a
 * single Api descriptor from a client key and a zzn builder, and every instance shares it.
 */
package com.google.android.gms.internal.appset;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class zzp extends GoogleApi<Api.ApiOptions.NoOptions> implements AppSetIdClient {
    public static final Api.AbstractClientBuilder<zzd, Api.ApiOptions.NoOptions> d;
    public static final Api<Api.ApiOptions.NoOptions> e;
    public static final Api.ClientKey<zzd> c;
    public final GoogleApiAvailabilityLight b;
    public final Context a;

    @Override
    public final Task<AppSetIdInfo> getAppSetIdInfo() {
        // 0 is ConnectionResult.SUCCESS, so only an installed and usable Play services at or above
        // the given version takes the remote path.
        if (this.b.isGooglePlayServicesAvailable(this.a, 212800000) == 0) {
            // The call declares the required feature and turns off automatic resolution of missing
            // features. A service that lacks the feature therefore fails the task rather than
            // offering to resolve the gap.
            return doRead(TaskApiCall.<zzd, AppSetIdInfo>builder().setFeatures(com.google.android.gms.appset.zze.zza).run(new zzm(this)).setAutoResolveMissingFeatures(false).setMethodKey(27601).build());
        }
        return Tasks.forException(new ApiException(new Status(17)));
    }

    static {
        // The Api named AppSet.API binds the zzn builder to this key. This lets GoogleApi create
        // and later look up the zzd client that the read call receives.
        Api.ClientKey<zzd> clientKey = new Api.ClientKey<>();
        c = clientKey;
        zzn clientBuilder = new zzn();
        d = clientBuilder;
        e = new Api<>("AppSet.API", clientBuilder, clientKey);
    }

    public zzp(Context context, GoogleApiAvailabilityLight googleApiAvailabilityLight) {
        super(context, e, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
        this.a = context;
        this.b = googleApiAvailabilityLight;
    }
}
