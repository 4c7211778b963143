/*
 * Carries a string type and a message, with TYPE_ZCRJ as the one predefined type value. The
 * no-argument constructor leaves both fields null until the setters run.
 */
package com.evlenia.events;

public class RloadEvent {
    public static final String TYPE_ZCRJ="zcrj";
    private String type;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RloadEvent(String type, String msg) {
        this.type=type;
        this.msg = msg;
    }

    public RloadEvent() {
    }

    /**
     * Callers can reach this directly, since it is public, as well as through the getter and
     * setter.
     */
    public String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ScoreEvent{" +
                "type=" + type +
                ", msg='" + msg + '\'' +
                '}';
    }
}
