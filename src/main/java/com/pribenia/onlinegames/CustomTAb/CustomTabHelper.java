/*
 * Keeps one connection to the Chrome Custom Tabs service and hands out a session built from it.
 * bindCustomTabService must run first; the client arrives later through the connection callback,
 * so getSession returns null until then, and again after a disconnect or unbindCustomTabService.
 */
package com.pribenia.onlinegames.CustomTAb;

import android.app.Activity;
import android.content.ComponentName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

public class CustomTabHelper {
    @Nullable private CustomTabsClient client;
    @Nullable private CustomTabsSession session;
    @Nullable private CustomTabsServiceConnection serviceConnection;

    /** Establishes a connection to the Custom Tabs service. */
    public void bindCustomTabService(@NonNull Activity activity) {
        // A second bind while already connected is skipped, so only one connection is made.
        if (client != null) {
            return;
        }

        serviceConnection =
                new CustomTabsServiceConnection() {
                    @Override
                    public void onCustomTabsServiceConnected(
                            @NonNull ComponentName name, @NonNull CustomTabsClient client) {
                        // The parameter shadows the field, hence the qualified name.
                        CustomTabHelper.this.client = client;
                        client.warmup(0);
                    }

                    @Override
                    public void onServiceDisconnected(@NonNull ComponentName componentName) {
                        client = null;
                    }
                };
        CustomTabsClient.bindCustomTabsService(
                activity,
                "com.android.chrome",
                serviceConnection);
    }

    /**
     * Creates or retrieves an existing CustomTabsSession.
     *
     * @return A CustomTabsSession.
     */
    @Nullable
    public CustomTabsSession getSession() {
        // Dropping the session whenever the client is gone means a later reconnect builds a fresh
        // session from the new client.
        if (client == null) {
            session = null;
        } else if (session == null) {
            session = client.newSession(null);
        }
        return session;
    }

    /** Unbinds the Activity from the Custom Tabs Service. */
    public void unbindCustomTabService(@NonNull Activity activity) {
        if (serviceConnection == null) {
            return;
        }
        // Android requires the same Activity that was passed to bindCustomTabService here.
        activity.unbindService(serviceConnection);
        client = null;
        session = null;
    }
}
