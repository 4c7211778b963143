/*
 * Mutable bean for an outfall record. It holds a name and location text, longitude and latitude,
 * an integer-coded pollution type with a description, integer out and into modes, a river id, adcd
 * and a picture string. Each field has a plain getter and setter without checks, and toString
 * prints them for logging.
 */
package com.valronex.model;

public class Outfall2 {
    private String name;
    private String location;
    /**
     * Unset coordinates stay at 0.0, which reads like a real coordinate, so a missing value cannot
     * be told apart from zero here.
     */
    private double longitude;
    private double latitude;
    /**
     * The int codes default to 0 when not set; this class gives the numbers no meaning and checks
     * no range.
     */
    private int pollution_type;
    private String pollution_desc;
    private String river_id;
    private String adcd;
    private int out_mode;
    private int into_mode;
    /**
     * Kept as one string; nothing here parses or splits it.
     */
    private String picture;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getPollution_type() {
        return pollution_type;
    }

    public void setPollution_type(int pollution_type) {
        this.pollution_type = pollution_type;
    }

    public String getPollution_desc() {
        return pollution_desc;
    }

    public void setPollution_desc(String pollution_desc) {
        this.pollution_desc = pollution_desc;
    }

    public String getRiver_id() {
        return river_id;
    }

    public void setRiver_id(String river_id) {
        this.river_id = river_id;
    }

    public String getAdcd() {
        return adcd;
    }

    public void setAdcd(String adcd) {
        this.adcd = adcd;
    }

    public int getOut_mode() {
        return out_mode;
    }

    public void setOut_mode(int out_mode) {
        this.out_mode = out_mode;
    }

    public int getInto_mode() {
        return into_mode;
    }

    public void setInto_mode(int into_mode) {
        this.into_mode = into_mode;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * Strings are wrapped in single quotes and numbers are not; a null name prints as name='null',
     * so it reads the same as the text null.
     */
    @Override
    public String toString() {
        return "Outfall2{" +
                "name='" + name + '\'' +
                ", location='" + location + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", pollution_type=" + pollution_type +
                ", pollution_desc='" + pollution_desc + '\'' +
                ", river_id='" + river_id + '\'' +
                ", adcd='" + adcd + '\'' +
                ", out_mode=" + out_mode +
                ", into_mode=" + into_mode +
                ", picture='" + picture + '\'' +
                '}';
    }
}
