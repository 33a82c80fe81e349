// Stand-in for Samsung Accessory's SASocket (SDK not served): a socket whose sent bytes go to the watch side (SAPeerAgent.watchReceived).
package com.samsung.android.sdk.accessory;

import java.io.IOException;

public abstract class SASocket {
    private final String name;
    private volatile boolean open = true;

    protected SASocket(String name) {
        this.name = name;
    }

    public void send(int channelId, byte[] data) throws IOException {
        if (!open) {
            throw new IOException(name + ": socket closed");
        }
        if (!SAPeerAgent.watchPresent) {
            throw new IOException(name + ": watch unreachable");
        }
        SAPeerAgent.watchReceived.add(data.clone());
    }

    public void close() {
        open = false;
    }

    public abstract void onError(int channelId, String errorMessage, int errorCode);

    public abstract void onReceive(int channelId, byte[] data);

    protected abstract void onServiceConnectionLost(int reason);
}
