/*
 * Maps every broadcast it receives to one of two listener calls. It asks the ConnectivityManager
 * for the current active network each time and does not read the intent.
 */
package com.pribenia.onlinegames.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports each connectivity broadcast to its listener, by the state of the active network.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public interface NetworkChangeListener {
        void onNetworkConnected();

        void onNetworkDisconnected();
    }

    public NetworkChangeListener listener;

    public NetworkChangeReceiver(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // No active network and an active one that is not connected both count as disconnected;
        // the listener is called unchecked, so it must be set.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            listener.onNetworkConnected();
        } else {
            listener.onNetworkDisconnected();
        }
    }
}
