package com.evlenia.events;

public class ScoreEvent {
    private String type;
    private String body;

    public ScoreEvent(String type, String body) {
        this.type = type;
        this.body = body;
    }
}
