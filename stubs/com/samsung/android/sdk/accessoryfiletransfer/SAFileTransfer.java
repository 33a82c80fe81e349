// Stand-in for Samsung Accessory's SAFileTransfer (SDK not served): copies the file into the watch's storage folder on a worker thread; progress and completion arrive on the main thread.
package com.samsung.android.sdk.accessoryfiletransfer;

import android.os.Handler;
import android.os.Looper;

import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAPeerAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class SAFileTransfer {
    public static final int ERROR_NONE = 0;
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_PEER_UNREACHABLE = 2;
    public static final int ERROR_CANCELLED = 3;

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final SAAgentV2 agent;
    private final EventListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Integer, Boolean> cancelled = new ConcurrentHashMap<>();

    public interface EventListener {
        void onCancelAllCompleted(int result);

        void onProgressChanged(int transactionId, int progress);

        void onTransferCompleted(int transactionId, String fileName, int errorCode);

        void onTransferRequested(int transactionId, String fileName);
    }

    public SAFileTransfer(SAAgentV2 agent, EventListener listener) {
        this.agent = agent;
        this.listener = listener;
    }

    /**
     * The file is only copied on the local disk into SAPeerAgent.watchStorage, or a "watch" folder
     * under the files dir, keeping the source's name; the library sends it over the accessory link
     * to the peer, which itself accepts and places it.
     */
    public int send(SAPeerAgent peerAgent, final String path) {
        final int id = NEXT_ID.getAndIncrement();
        File folder = SAPeerAgent.watchStorage;
        if (folder == null) {
            folder = new File(agent.getApplicationContext().getFilesDir(), "watch");
        }
        final File target = new File(folder, new File(path).getName());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int error = copy(id, new File(path), target);
                complete(id, path, error);
            }
        }, "SAFileTransfer-" + id).start();
        return id;
    }

    public void cancel(int transactionId) {
        cancelled.put(transactionId, true);
    }

    private int copy(final int id, File source, File target) {
        if (!SAPeerAgent.watchPresent) {
            return ERROR_PEER_UNREACHABLE;
        }
        long total = source.length();
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) > 0) {
                if (cancelled.containsKey(id)) {
                    out.close();
                    target.delete();
                    return ERROR_CANCELLED;
                }
                out.write(buffer, 0, n);
                done += n;
                final int percent = total > 0 ? (int) (done * 100 / total) : 100;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgressChanged(id, percent);
                        }
                    });
                }
            }
            return ERROR_NONE;
        } catch (IOException e) {
            target.delete();
            return ERROR_FILE_IO;
        }
    }

    private void complete(final int id, final String path, final int error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onTransferCompleted(id, path, error);
            }
        });
    }
}
