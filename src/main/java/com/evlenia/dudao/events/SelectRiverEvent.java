package com.evlenia.dudao.events;

public class SelectRiverEvent {
    private String id;
    private String name;

    public SelectRiverEvent(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
