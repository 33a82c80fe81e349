package com.dallaren.facegallerypro.services;

/**
 * Event posted on the event bus: type is one of ConstanstServices' EVENT codes, text its detail
 * (a file path, an error code, or empty).
 */
public final class MessageEvent {
    /**
     * Both fields are final, so a posted event can't change while subscribers read it.
     */
    private final int type;
    private final String text;

    public MessageEvent(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
