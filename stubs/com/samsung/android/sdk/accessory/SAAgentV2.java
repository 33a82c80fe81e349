// Stand-in for Samsung Accessory's SAAgentV2 (SDK not served): makes agents, finds the one watch peer and opens sockets; answers arrive on the main thread.
package com.samsung.android.sdk.accessory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class SAAgentV2 {
    public static final int PEER_AGENT_FOUND = 0;
    public static final int FINDPEER_DEVICE_NOT_CONNECTED = 1793;
    public static final int CONNECTION_SUCCESS = 0;
    public static final int CONNECTION_FAILURE_DEVICE_UNREACHABLE = 1028;

    /** False stands for a phone without the accessory framework: agent requests fail. */
    public static volatile boolean frameworkPresent = true;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String name;
    private final Context context;
    private final Class<? extends SASocket> socketClass;
    private volatile boolean released;

    protected SAAgentV2(String name, Context context, Class<? extends SASocket> socketClass) {
        this.name = name;
        this.context = context;
        this.socketClass = socketClass;
    }

    public interface RequestAgentCallback {
        void onAgentAvailable(SAAgentV2 agent);

        void onError(int errorCode, String message);
    }

    public static void requestAgent(final Context context, final String className, final RequestAgentCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                SAAgentV2 agent;
                if (!frameworkPresent) {
                    callback.onError(1, "Accessory framework not present");
                    return;
                }
                try {
                    agent = (SAAgentV2) Class.forName(className).getConstructor(Context.class).newInstance(context);
                } catch (Exception e) {
                    callback.onError(1, "Agent " + className + " could not be made: " + e);
                    return;
                }
                callback.onAgentAvailable(agent);
            }
        });
    }

    public Context getApplicationContext() {
        return context.getApplicationContext();
    }

    public void releaseAgent() {
        released = true;
    }

    /**
     * The index comes back unchanged as the channel id in this stub, whereas the library returns
     * the channel id declared at that index in the app's service profile.
     */
    public int getServiceChannelId(int index) {
        return index;
    }

    protected void findPeerAgents() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                // Always answers with one new peer standing for the watch, while the library
                // reports each compatible peer agent it actually finds on connected devices.
                if (SAPeerAgent.watchPresent) {
                    onFindPeerAgentsResponse(new SAPeerAgent[]{new SAPeerAgent()}, PEER_AGENT_FOUND);
                } else {
                    onFindPeerAgentsResponse(null, FINDPEER_DEVICE_NOT_CONNECTED);
                }
            }
        });
    }

    protected void requestServiceConnection(final SAPeerAgent peerAgent) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                if (!SAPeerAgent.watchPresent) {
                    onServiceConnectionResponse(peerAgent, null, CONNECTION_FAILURE_DEVICE_UNREACHABLE);
                    return;
                }
                SASocket socket;
                try {
                    socket = socketClass.getConstructor().newInstance();
                } catch (Exception e) {
                    onError(peerAgent, name + ": socket could not be made: " + e, 1);
                    return;
                }
                onServiceConnectionResponse(peerAgent, socket, CONNECTION_SUCCESS);
            }
        });
    }

    protected void acceptServiceConnectionRequest(SAPeerAgent peerAgent) {
        requestServiceConnection(peerAgent);
    }

    protected void onError(SAPeerAgent peerAgent, String errorMessage, int errorCode) {
    }

    protected void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
    }

    protected void onPeerAgentsUpdated(SAPeerAgent[] peerAgents, int result) {
    }

    protected void onServiceConnectionRequested(SAPeerAgent peerAgent) {
    }

    protected void onServiceConnectionResponse(SAPeerAgent peerAgent, SASocket socket, int result) {
    }
}
