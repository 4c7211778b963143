/*
 * Holds the id and aid of an upload as longs, readable only.
 */
package com.valronex.model;

public class Upload {

    private long id;
    private long aid;

    public long getId() {
        return id;
    }

    public long getAid() {
        return aid;
    }
}
