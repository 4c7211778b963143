/*
 * Collects a record's fields through setters only and turns them into JSON in toString, so the
 * string form is the only way to read them back.
 */
package com.valronex.model;

import com.google.gson.Gson;

public class Uploadgsp {

    private long id;
    private long aid;
    private int isdel;
    private String areacode;
    private String latitude;
    private String longitude;
    private String name;
    private String location;
    private String projectid;

    public void setId(long id) {
        this.id = id;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public void setIsdel(int isdel) {
        this.isdel = isdel;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }

    @Override
    public String toString() {
        // Each call builds a new Gson and writes every field. Unset strings are left out, since
        // Gson skips nulls by default, while an unset id, aid or isdel appears as 0.
        return new Gson().toJson(this);
    }
}
