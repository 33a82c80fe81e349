// Stand-in for Samsung Accessory's SAPeerAgent (SDK not served): the one peer, standing for the watch, with the watch side's state.
package com.samsung.android.sdk.accessory;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SAPeerAgent {
    /** False stands for "no watch there": peer searches and connection requests then fail. */
    public static volatile boolean watchPresent = true;
    /** Folder standing for the watch's storage; null means "watch" under the agent's files dir. */
    public static volatile File watchStorage = null;
    /** Data the watch received over sockets, in order. */
    public static final List<byte[]> watchReceived = new CopyOnWriteArrayList<>();
}
