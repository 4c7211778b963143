/*
 * Plain data holder for one point's record: a string id, a name and an integer type, followed by
 * three parallel slots, each pairing a double value with its own id and name string. It has only
 * accessors and toString, with no validation or derived state. Shuizi keeps a list of these and
 * reads pointname to build short labels.
 */
package com.evlenia.shuizi.model;

public class ShuiResult {
    private String pointid;
    private String pointname;
    /**
     * An int, so it reads as 0 until setPointtype is called.
     */
    private int pointtype;
    /**
     * v1, v1id and v1name form the first of three groups of the same shape; v2 and v3 repeat it.
     * Unset doubles read as 0.0 and unset strings as null.
     */
    private double v1;
    private String v1id;
    private String v1name;
    private double v2;
    private String v2id;
    private String v2name;
    private double v3;
    private String v3id;
    private String v3name;

    public String getPointid() {
        return pointid;
    }

    public void setPointid(String pointid) {
        this.pointid = pointid;
    }

    public String getPointname() {
        return pointname;
    }

    public void setPointname(String pointname) {
        this.pointname = pointname;
    }

    public int getPointtype() {
        return pointtype;
    }

    public void setPointtype(int pointtype) {
        this.pointtype = pointtype;
    }

    public double getV1() {
        return v1;
    }

    public void setV1(double v1) {
        this.v1 = v1;
    }

    public String getV1id() {
        return v1id;
    }

    public void setV1id(String v1id) {
        this.v1id = v1id;
    }

    public String getV1name() {
        return v1name;
    }

    public void setV1name(String v1name) {
        this.v1name = v1name;
    }

    public double getV2() {
        return v2;
    }

    public void setV2(double v2) {
        this.v2 = v2;
    }

    public String getV2id() {
        return v2id;
    }

    public void setV2id(String v2id) {
        this.v2id = v2id;
    }

    public String getV2name() {
        return v2name;
    }

    public void setV2name(String v2name) {
        this.v2name = v2name;
    }

    public double getV3() {
        return v3;
    }

    public void setV3(double v3) {
        this.v3 = v3;
    }

    public String getV3id() {
        return v3id;
    }

    public void setV3id(String v3id) {
        this.v3id = v3id;
    }

    public String getV3name() {
        return v3name;
    }

    public void setV3name(String v3name) {
        this.v3name = v3name;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are printed raw, so an unset name
        // prints as 'null' while an unset value prints as 0.0.
        return "ShuiResult{" +
                "pointid='" + pointid + '\'' +
                ", pointname='" + pointname + '\'' +
                ", pointtype=" + pointtype +
                ", v1=" + v1 +
                ", v1id='" + v1id + '\'' +
                ", v1name='" + v1name + '\'' +
                ", v2=" + v2 +
                ", v2id='" + v2id + '\'' +
                ", v2name='" + v2name + '\'' +
                ", v3=" + v3 +
                ", v3id='" + v3id + '\'' +
                ", v3name='" + v3name + '\'' +
                '}';
    }
}
