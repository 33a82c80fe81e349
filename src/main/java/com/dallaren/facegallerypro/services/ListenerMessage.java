/*
 * Callbacks from ConsumerService to the owner set through setListener: connection state, errors
 * and received messages.
 */
package com.dallaren.facegallerypro.services;

public interface ListenerMessage {
    void onReceiveMessage(String message);
    void onError(int channelId, String errorStr, int error);

    void onConnect();

    void onLostConnection();

    void onConnectionError(int result);
}
