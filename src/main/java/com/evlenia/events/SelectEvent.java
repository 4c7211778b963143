package com.evlenia.events;

public class SelectEvent {
    private int type;
    private String id;

    public SelectEvent(int type, String id) {
        this.type = type;
        this.id = id;
    }
}
