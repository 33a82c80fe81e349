/*
 * Callbacks from a ServiceConnection socket: connection loss, channel errors and received text.
 */
package com.dallaren.facegallerypro.services;

public interface ListenerConnection {
   void onConnectionLost(int reason);

   void onError(int channelId, String errorStr, int error);

   void onReceiveMessage(String message);
}
