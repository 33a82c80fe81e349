package com.dallaren.facegallerypro.services;

/**
 * JSON message from the watch, read with Gson; type "ok" acknowledges.
 */
public final class MessageGear {
    /**
     * Gson sets this by reflection, and it stays null when the JSON has no type.
     */
    private String type;

    public String getType() {
        return type;
    }
}
