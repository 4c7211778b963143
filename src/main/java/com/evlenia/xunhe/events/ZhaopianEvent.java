/*
 * Carries one string, given when the event is created and read back through getData.
 */
package com.evlenia.xunhe.events;

public class ZhaopianEvent {
    private String data;

    public ZhaopianEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
