/*
 * Holds the codes and string keys that the messaging code shares. The int codes travel in
 * MessageEvent posts from ConsumerFactory and report whether a send, a connection or a file
 * transfer succeeded. Callers read each constant through its static getter.
 */
package com.dallaren.facegallerypro.services;

public final class ConstanstServices {
    public static final ConstanstServices INSTANCE = new ConstanstServices();

    private static final String TYPE_SETTING = "settings";
    private ConstanstServices() {}

    private static final String EVENT_SUCCESS = "success";

    /**
     * Send codes are 0 and 1, connection codes are 2 to 4, and file codes are 5 and 6, so every
     * int code is distinct and a receiver can switch on it alone.
     */
    private static final int EVENT_SEND_SUCCESS = 1;

    private static final int EVENT_SEND_ERROR = 0;

    private static final int EVENT_CONNECT_SUCCESS = 2;

    private static final int EVENT_CONNECT_LOST = 3;

    private static final int EVENT_CONNECT_ERROR = 4;

    public static final int EVENT_FILE_SUCCESS = 5;
    private static final int EVENT_FILE_ERROR = 6;

    public static final int getEVENT_CONNECT_ERROR() {
        return EVENT_CONNECT_ERROR;
    }

    public static final int getEVENT_CONNECT_LOST() {
        return EVENT_CONNECT_LOST;
    }

    public static final int getEVENT_CONNECT_SUCCESS() {
        return EVENT_CONNECT_SUCCESS;
    }

    public static final int getEVENT_FILE_ERROR() {
        return EVENT_FILE_ERROR;
    }

    public static final int getEVENT_FILE_SUCCESS() {
        return EVENT_FILE_SUCCESS;
    }

    public static final int getEVENT_SEND_ERROR() {
        return EVENT_SEND_ERROR;
    }

    public static final int getEVENT_SEND_SUCCESS() {
        return EVENT_SEND_SUCCESS;
    }

    public static final String getEVENT_SUCCESS() {
        return EVENT_SUCCESS;
    }

    public static final String getTYPE_SETTING() {
        return TYPE_SETTING;
    }
}
