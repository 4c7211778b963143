package com.evlenia.events;

public class SelectUmEvent {
    private String type;
    private String id;

    public SelectUmEvent(String type, String id) {
        this.type = type;
        this.id = id;
    }
}
