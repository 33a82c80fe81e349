/*
 * An accessory SDK agent that finds a peer, opens a ServiceConnection socket, and sends strings
 * over it or files through SAFileTransfer. The constructor initializes the accessory and
 * file-transfer libraries and builds the transfer listener. findPeers leads to
 * onFindPeerAgentsResponse, which requests a service connection per peer.
 * onServiceConnectionResponse then stores the socket and notifies the ListenerMessage and
 * FileAction set by the owner. Socket events reach the owner through listenerConnection, file
 * events through mCallback, and mPeerAgent holds the last peer seen, which sendFile targets.
 */
package com.dallaren.facegallerypro.services;

import android.content.Context;
import android.os.Binder;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.accessory.SA;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessory.SASocket;
import com.samsung.android.sdk.accessoryfiletransfer.SAFileTransfer;
import com.samsung.android.sdk.accessoryfiletransfer.SAft;

import java.io.IOException;

public class ConsumerService extends SAAgentV2 {
    private static final String TAG = "ConsumerService";
    /**
     * The socket class given to the SAAgentV2 constructor. Sockets received in
     * onServiceConnectionResponse are cast to it.
     */
    private static final Class<ServiceConnection> SASOCKET_CLASS = ServiceConnection.class;
    private ServiceConnection mConnectionHandler = null;
    /**
     * Bound to the looper of the thread that builds the agent. Received messages and the
     * peer-status toast are posted onto it.
     */
    private final Handler mHandler = new Handler();
    private Context mContext = null;
    private SAFileTransfer mSAFileTransfer = null;
    private SAFileTransfer.EventListener mCallback = null;
    private FileAction mFileAction = null;
    private SAPeerAgent mPeerAgent = null;

    private ListenerMessage listener;
    /**
     * Stays -1 until a file send succeeds in starting.
     */
    private int trId = -1;

    public ConsumerService(Context context) {
        super(TAG, context, SASOCKET_CLASS);
        mContext = context;
        SA sa = new SA();
        SAft mSAft = new SAft();
        // If either initialize call throws, initSASFile is skipped and mSAFileTransfer stays null,
        // so sendFile and cancelFileTransfer then do nothing.
        try {
            sa.initialize(mContext);
            mSAft.initialize(mContext);
            initSASFile();
        } catch (SsdkUnsupportedException unsupportedException) {
            processUnsupportedException(unsupportedException);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initSASFile() {
        mCallback = new SAFileTransfer.EventListener() {
            @Override
            public void onCancelAllCompleted(int errorCode) {
                // Code 0 is forwarded, while 13 and 12 only show a toast. Every code, including 0,
                // is also logged.
                if (errorCode == 0) {
                    mFileAction.onFileActionCancelAllComplete();
                } else if (errorCode == 13) {
                    Toast.makeText(mContext, "onCancelAllCompleted : ERROR_TRANSACTION_NOT_FOUND.", Toast.LENGTH_SHORT).show();
                } else if (errorCode == 12) {
                    Toast.makeText(mContext, "onCancelAllCompleted : ERROR_NOT_SUPPORTED.", Toast.LENGTH_SHORT).show();
                }
                Log.e(TAG, "onCancelAllCompleted: Error Code " + errorCode);
            }

            @Override
            public void onProgressChanged(int transactionId, int percent) {
                Log.d(TAG, "onProgressChanged : " + percent + " for transaction : " + transactionId);
                if (mFileAction != null) {
                    mFileAction.onFileActionProgress(percent);
                }
            }

            @Override
            public void onTransferCompleted(int transactionId, String filepath, int err) {
                Log.d(TAG, "onTransferCompleted: tr id : " + transactionId + " file name : " + filepath + " error : " + err);
                // err 0 means success. Any other value reports the path as failed and shows a
                // toast.
                if (err == 0) {
                    if (mFileAction != null) {
                        mFileAction.onFileActionTransferComplete(filepath);
                    }
                } else {
                    if (mFileAction != null)
                        mFileAction.onFileActionError(filepath);
                    Toast.makeText(mContext, "Please keep screen watch on when sending", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onTransferRequested(int transactionId, String path) {
                Log.d(TAG, "onTransferRequested : " + transactionId + " for name : " + path);
                mFileAction.onFileActionRequested();
            }
        };
        mSAFileTransfer = new SAFileTransfer(this, mCallback);
    }


    /**
     * Returns false only for LIBRARY_UPDATE_IS_RECOMMENDED. Vendor or device unsupported, library
     * missing or outdated, and any other type return true.
     */
    private boolean processUnsupportedException(SsdkUnsupportedException e) {
        e.printStackTrace();
        int type = e.getType();
        if (type != SsdkUnsupportedException.VENDOR_NOT_SUPPORTED && type != SsdkUnsupportedException.DEVICE_NOT_SUPPORTED) {
            if (type == SsdkUnsupportedException.LIBRARY_NOT_INSTALLED) {
                Log.e(TAG, "You need to install Samsung Accessory SDK to use this application.");
            } else if (type == SsdkUnsupportedException.LIBRARY_UPDATE_IS_REQUIRED) {
                Log.e(TAG, "You need to update Samsung Accessory SDK to use this application.");
            } else if (type == SsdkUnsupportedException.LIBRARY_UPDATE_IS_RECOMMENDED) {
                Log.e(TAG, "We recommend that you update your Samsung Accessory SDK before using this application.");
                return false;
            }
        }
        return true;
    }

    /**
     * Received text is posted through mHandler onto the handler's thread, while errors are
     * forwarded directly.
     */
    private final ListenerConnection listenerConnection = new ListenerConnection() {
        @Override
        public void onReceiveMessage(final String pkName) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onReceiveMessage(pkName);
                }
            });
        }

        @Override
        public void onError(int channelId, String errorStr, int error) {
            Log.d(TAG, "error: " + errorStr);
            if (listener != null)
                listener.onError(channelId, errorStr, error);
        }

        @Override
        public void onConnectionLost(int reason) {
            if (listener != null) {
                listener.onLostConnection();
            }
            // Runs after the listener has been told. The socket is then null, so ConsumerFactory's
            // next send sees no handler.
            closeConnection();
        }
    };

    private void sendEvent(MessageEvent txt) {
        org.greenrobot.eventbus.EventBus.getDefault().post(txt);
    }


    /**
     * getService hands out this agent itself.
     */
    public class LocalBinder extends Binder {
        public ConsumerService getService() {
            return ConsumerService.this;
        }
    }


    /**
     * Takes the id that sendFile returned.
     */
    public void cancelFileTransfer(int transactionId) {
        if (mSAFileTransfer != null)
            mSAFileTransfer.cancel(transactionId);
    }

    /**
     * Returns true only if a socket was open. A second call finds null and returns false.
     */
    public boolean closeConnection() {
        if (mConnectionHandler != null) {
            mConnectionHandler.close();
            mConnectionHandler = null;
            return true;
        }
        return false;
    }

    public void findPeers() {
        findPeerAgents();
    }

    public ServiceConnection getConnectionHandler() {
        return mConnectionHandler;
    }

    @Override
    public void onError(SAPeerAgent peerAgent, String errorMessage, int errorCode) {
        super.onError(peerAgent, errorMessage, errorCode);
    }

    @Override
    public void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
        // A connection is requested for each peer found, and mPeerAgent ends up as the last one. A
        // null array with result 0 falls to the final branch and reports error 0.
        if (result == 0 && peerAgents != null) {
            for (SAPeerAgent peerAgent : peerAgents) {
                mPeerAgent = peerAgent;
                requestServiceConnection(peerAgent);
            }
        } else if (result == 1793) {
            if (listener != null) {
                listener.onConnectionError(result);
            }
        } else if (result == 1794) {
            Toast.makeText(getApplicationContext(), "Please download watch apps", Toast.LENGTH_LONG).show();
            if (listener != null) {
                listener.onConnectionError(result);
            }
        } else {
            if (listener != null) {
                listener.onConnectionError(result);
            }
        }
    }

    @Override
    public void onPeerAgentsUpdated(SAPeerAgent[] peerAgents, final int status) {
        // Only the last peer in the update is kept. Any status other than 1 shows a toast.
        for (SAPeerAgent peerAgent : peerAgents) {
            mPeerAgent = peerAgent;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (status != 1) {
                    Toast.makeText(getApplicationContext(), "Please connect phone to Galaxy Watch.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onServiceConnectionRequested(SAPeerAgent peerAgent) {
        if (peerAgent != null) {
            acceptServiceConnectionRequest(peerAgent);
        }
    }

    @Override
    public void onServiceConnectionResponse(SAPeerAgent peerAgent, SASocket socket, int result) {
        // The socket listener is attached before the owner is notified, so data the owner sends in
        // onConnect can be answered. Results 1029 and 1040 are ignored without notifying anyone,
        // and other failures report onConnectionError.
        if (result == 0) {
            mConnectionHandler = (ServiceConnection) socket;
            mConnectionHandler.setListenerConnection(listenerConnection);
            mPeerAgent = peerAgent;
            listener.onConnect();
            if (mFileAction != null) {
                mFileAction.onConnectFileAction();
            }
        } else if (result != 1029 && result != 1040) {
            if (listener != null) {
                listener.onConnectionError(result);
            }
        }
    }

    public void registerFileAction(FileAction fileAction) {
        mFileAction = fileAction;
    }

    public void sendData(final String data) {
        Log.d(TAG, "send: " + data);
        // The socket is read once here, so closeConnection on another thread cannot null it
        // under the send thread.
        final ServiceConnection connection = mConnectionHandler;
        if (connection != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The payload is encoded with the default charset. A failed send is only
                        // printed, and no listener is told.
                        connection.send(getServiceChannelId(0), data.getBytes());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Returns the new transaction id. Without a transfer object or a peer, it returns the previous
     * id, or -1 if there was none.
     */
    public int sendFile(String path) {
        if (mSAFileTransfer != null && mPeerAgent != null) {
            trId = mSAFileTransfer.send(mPeerAgent, path);
        }
        return trId;
    }

    public void setListener(ListenerMessage listener) {
        this.listener = listener;
    }

}
