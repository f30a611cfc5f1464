/*
 * Checks NetworkChangeReceiver by calling onReceive directly, three times, with the same
 * connectivity broadcast, changing Robolectric's active network info before each call and
 * recording which listener method each call reaches. The broadcast carries no extras, so only the
 * active network info differs between the calls.
 */
package com.pribenia.onlinegames.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    @Test
    public void reportsEachBroadcastByTheActiveNetworksState() {
        List<String> calls = new ArrayList<>();
        NetworkChangeReceiver receiver = new NetworkChangeReceiver(new NetworkChangeReceiver.NetworkChangeListener() {
            @Override
            public void onNetworkConnected() {
                calls.add("connected");
            }

            @Override
            public void onNetworkDisconnected() {
                calls.add("disconnected");
            }
        });
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Intent broadcast = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        // An active network that is connected must give onNetworkConnected.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        receiver.onReceive(app, broadcast);
        // A network that is only connecting must count as disconnected, not connected.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        receiver.onReceive(app, broadcast);
        // No active network at all must also give onNetworkDisconnected, without failing on the
        // null.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        receiver.onReceive(app, broadcast);

        // One listener call per broadcast, in order, and never both listener methods for one
        // broadcast.
        assertEquals(List.of("connected", "disconnected", "disconnected"), calls);
    }
}
