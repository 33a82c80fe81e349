/*
 * Manages one link to a peer through ConsumerService and turns its callbacks into MessageEvent
 * posts on the default EventBus. sendData and sendFile send at once when a live socket exists.
 * Otherwise they store the payload and start requestAgent when there is no agent, or connect when
 * there is one, and onConnect later replays what was stored. isConnecting stops repeated sends
 * from starting a second request while one is in flight. getInstance builds the shared instance
 * with the first Context it receives.
 */
package com.dallaren.facegallerypro.services;

import android.content.Context;
import android.util.Log;

import com.samsung.android.sdk.accessory.SAAgentV2;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public final class ConsumerFactory implements ListenerMessage, FileAction {
    public static final Companion Companion = new Companion();
    /**
     * The shared instance, created lazily by Companion.getInstance and then returned to every
     * caller.
     */
    private static ConsumerFactory instant;
     private Context context;

    private ConsumerService mConsumerService;
    private boolean isConnected;
    private boolean isConnecting;

    /**
     * Only the latest unsent message is kept, and an empty string means nothing is pending. A
     * second send while disconnected overwrites the first.
     */
    private String storedData = "";

    private final String TAG = ConsumerFactory.class.getSimpleName();
    /**
     * Same rule as storedData: one pending path, with an empty string meaning none.
     */
    private String storedFilePath = ""; // save path

    public ConsumerFactory(Context context) {
        super();
        this.context = context;
    }

    private final void showNotification(String title, String text) {
    }

    /**
     * The connection is closed before the agent is released, because closing goes through the
     * agent. The field and flags are then cleared, so a later send requests a new agent.
     */
    public final void close() {
        ConsumerService service = this.mConsumerService;
        if (service != null) {
            service.closeConnection();
        }

        SAAgentV2 agent = this.mConsumerService;
        if (agent != null) {
            agent.releaseAgent();
        }

        this.mConsumerService = null;
        this.isConnected = false;
        this.isConnecting = false;
    }

    /**
     * isConnecting is set even when no agent exists yet, so sends stay queued until
     * onConnectionError or onLostConnection resets it (a failed agent request ends in
     * onConnectionError).
     */
    public final void connect() {
        Log.d(this.TAG, "connect:");
        ConsumerService service = this.mConsumerService;
        if (service != null) {
            service.findPeers();
        }

        this.isConnecting = true;
    }

    public final ConsumerService getMConsumerService() {
        return this.mConsumerService;
    }

    public final boolean isConnected() {
        return this.isConnected;
    }

    public final boolean isConnecting() {
        return this.isConnecting;
    }

    @Override
    public void onConnect() {
        Log.d(this.TAG, "on connect: " + storedData);
        this.isConnected = true;
        this.isConnecting = false;
        // Pending data is replayed first, then the pending file. Each value is cleared only if its
        // send finds a socket; otherwise sendError posts and the value stays stored.
        if (!Intrinsics.areEqual(this.storedData, "")) {
            sendData(this.storedData);
        }

        if (!Intrinsics.areEqual(this.storedFilePath, "")) {
            sendFile(this.storedFilePath);
        }

        this.broadcastEventSuccess();
    }

    @Override
    public void onConnectFileAction() {
        // ConsumerService calls this right after onConnect. A path that onConnect already sent has
        // been cleared and is skipped here, while a path still stored is tried a second time.
        if (!Intrinsics.areEqual(this.storedFilePath, "")) {
            sendFile(this.storedFilePath);
        }

    }

    @Override
    public void onConnectionError(int messID) {
        // Clearing isConnecting lets the next sendData or sendFile start a fresh request.
        this.broadcastEventConnectError(messID);
        this.isConnecting = false;
    }

    @Override
    public void onError(int errorCode, String messId, int messageId) {
        this.sendError();
    }

    @Override
    public void onFileActionCancelAllComplete() {
    }

    @Override
    public void onFileActionError(String path) {
        // The failed path is posted as the event payload, so receivers can tell which file failed.
        EventBus.getDefault().post(new MessageEvent(ConstanstServices.getEVENT_FILE_ERROR(), path));
    }

    @Override
    public void onFileActionProgress(int percent) {
    }

    @Override
    public void onFileActionRequested() {
    }

    @Override
    public void onFileActionTransferComplete(String path) {
        EventBus.getDefault().post(new MessageEvent(ConstanstServices.getEVENT_FILE_SUCCESS(), path));
    }

    @Override
    public void onLostConnection() {
        Log.d(this.TAG, "onLostConnection");
        // Both flags drop, so the next send stores its payload and calls connect, because the
        // agent is still held.
        this.isConnecting = false;
        this.isConnected = false;
        this.broadcastEventLost();
    }

    @Override
    public void onReceiveMessage(String messId) {
        Gson parser = new Gson();
        Intrinsics.checkNotNull(messId);
        // The incoming text is parsed as a JSON MessageGear. A null message fails checkNotNull
        // before parsing.
        Intrinsics.areEqual(((MessageGear) parser.fromJson(messId, MessageGear.class)).getType(), "ok");
    }

    public final void requestAgent() {
        // The agent arrives later in mAgentCallback.onAgentAvailable. isConnecting is set now so
        // that sends made in the meantime only store their payload.
        ConsumerService.requestAgent(this.context, ConsumerService.class.getName(), mAgentCallback);
        this.isConnecting = true;
    }

    public final void sendData(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Log.d(this.TAG, "Send Data Is connected: " + this.isConnected);
        // Example: a first send with no agent stores "a" and calls requestAgent. A second send of
        // "b" before onConnect only replaces storedData, so onConnect sends "b".
        if (this.isConnected) {
            ConsumerService service = this.mConsumerService;
            // isConnected alone is not enough, because a lost connection closes the socket. With
            // no handler, a send error is posted and storedData is left unchanged, so this message
            // is neither sent nor stored.
            if ((service != null ? service.getConnectionHandler() : null) != null) {
                service = this.mConsumerService;
                if (service != null) {
                    service.sendData(message);
                }

                this.sendingData();
                // Cleared once handed over. The service sends on its own thread, so success is not
                // known here.
                this.storedData = "";
            } else {
                this.sendError();
            }
        } else {
            if (!this.isConnecting) {
                if (this.mConsumerService != null) {
                    this.connect();
                } else {
                    this.requestAgent();
                }
            }

            this.storedData = message;
        }

    }

    public final void sendFile(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        // Mirrors sendData for a path. The transfer result comes back through
        // onFileActionTransferComplete or onFileActionError.
        if (this.isConnected) {
            ConsumerService service = this.mConsumerService;
            if ((service != null ? service.getConnectionHandler() : null) != null) {
                service = this.mConsumerService;
                if (service != null) {
                    service.sendFile(path);
                }

                this.sendingData();
                this.storedFilePath = "";
            } else {
                this.sendError();
            }
        } else {
            if (!this.isConnecting) {
                if (this.mConsumerService != null) {
                    this.connect();
                } else {
                    this.requestAgent();
                }
            }

            this.storedFilePath = path;
        }

    }

    public final void setConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public final void setConnecting(boolean isConnecting) {
        this.isConnecting = isConnecting;
    }

    /**
     * Called from mAgentCallback once the SDK supplies the agent.
     */
    public final void setMConsumerService(ConsumerService mConsumerService) {
        this.mConsumerService = mConsumerService;
    }

    /*
     * broadcast event
     */
    private final void sendError() {
        // A send error carries an empty payload.
        EventBus.getDefault().post(new MessageEvent(ConstanstServices.getEVENT_SEND_ERROR(), ""));
    }

    private final void sendingData() {
    }

    private final void broadcastEventSuccess() {
        EventBus.getDefault().post(new MessageEvent(ConstanstServices.getEVENT_CONNECT_SUCCESS(), ""));
    }

    private final void broadcastEventLost() {
        EventBus.getDefault().post(new MessageEvent(ConstanstServices.getEVENT_CONNECT_LOST(), ""));
    }

    private final void broadcastEventConnectError(int messId) {
        // The SDK code becomes the payload text; for example, 1794 is posted as "1794".
        EventBus.getDefault().post(new MessageEvent(ConstanstServices.getEVENT_CONNECT_ERROR(), String.valueOf(messId)));
    }

    /** Kotlin callers reach the companion's getInstance as ConsumerFactory.getInstance. */
    public static ConsumerFactory getInstance(Context cx) {
        return Companion.getInstance(cx);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only the first call builds the instance. Later calls ignore cx and return the same
         * object.
         */
        public final ConsumerFactory getInstance(Context cx) {
            Intrinsics.checkNotNullParameter(cx, "cx");
            if (ConsumerFactory.Companion.getInstant() == null) {
                ConsumerFactory.Companion.setInstant(new ConsumerFactory(cx));
            }

            ConsumerFactory instant = ConsumerFactory.Companion.getInstant();
            Intrinsics.checkNotNull(instant);
            return instant;
        }

        public final ConsumerFactory getInstant() {
            return ConsumerFactory.instant;
        }

        public final void setInstant(ConsumerFactory factory) {
            ConsumerFactory.instant = factory;
        }
    }

    /**
     * onAgentAvailable registers this factory as the message listener and the file-action listener
     * before calling connect. This way the callbacks that findPeers triggers already have
     * receivers. onError routes an agent failure into onConnectionError, which resets
     * isConnecting.
     */
    private final SAAgentV2.RequestAgentCallback mAgentCallback = new SAAgentV2.RequestAgentCallback() {
        @Override
        public void onAgentAvailable(SAAgentV2 agent) {
            Intrinsics.checkNotNullParameter(agent, "agent");
            ConsumerFactory.this.setMConsumerService((ConsumerService)agent);
            ConsumerService service = ConsumerFactory.this.getMConsumerService();
            if (service != null) {
                service.setListener(ConsumerFactory.this);
            }

            service = ConsumerFactory.this.getMConsumerService();
            if (service != null) {
                service.registerFileAction(ConsumerFactory.this);
            }

            ConsumerFactory.this.connect();
        }

        @Override
        public void onError(int errorCode, String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            Log.e(ConsumerFactory.this.TAG, "Agent initialization error: " + errorCode + ". ErrorMsg: " + message);
            ConsumerFactory.this.onConnectionError(errorCode);
        }
    };


}
