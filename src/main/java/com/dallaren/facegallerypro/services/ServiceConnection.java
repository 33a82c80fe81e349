/*
 * A socket subclass that ConsumerService receives for each opened service connection. It forwards
 * errors, received bytes and connection loss to the ListenerConnection that ConsumerService
 * attaches once the connection opens. Errors and loss are dropped until a listener is set.
 */
package com.dallaren.facegallerypro.services;

import android.util.Log;

import com.samsung.android.sdk.accessory.SASocket;

public class ServiceConnection extends SASocket {
    private static final String TAG = ServiceConnection.class.getSimpleName();
    private ListenerConnection listenerConnection;

    public ServiceConnection() {
        super(ServiceConnection.class.getName());
    }

    @Override
    public void onError(int channelId, String errorStr, int error) {
        if (this.listenerConnection != null) {
            this.listenerConnection .onError(channelId, errorStr, error);
        }
    }

    @Override
    public void onReceive(int channelId, byte[] data) {
        // Bytes are decoded with the platform default charset. Unlike the other callbacks, this
        // one needs a listener already attached.
        final String message = new String(data);
        Log.d(TAG, message);
        this.listenerConnection.onReceiveMessage(message);
    }

    @Override
    public void onServiceConnectionLost(int reason) {
        if (this.listenerConnection != null) {
            this.listenerConnection.onConnectionLost(reason);
        }
    }

    public void setListenerConnection(ListenerConnection listenerConnection) {
        this.listenerConnection = listenerConnection;
    }
}
