/*
 * Holds one record shown by DudaoListAdapter: ids and names for the ducharen, dudaoren and
 * jieshouren fields, plus the creation time, riqi, cljg, zhaopian and dcsm. The three name getters
 * return display text, such as "督查人:abc", or "" when unset. getCljg returns "" for null, so the
 * adapter can concatenate and set these values directly. The id getters return values as stored.
 * DUCHA and DUBAN are the type codes 2 and 1.
 */
package com.evlenia.dudao.model;

public class MultipleItem {

    private String ducharen;
    private String ducharenname;
    private String createdatetime;
    private String dudaoren;
    private String dudaorenname;
    private String fromid;
    private String jieshouren;
    private String jieshourenname;
    private String riqi;
    private String cljg;
    private String zhaopian;
    private String dcsm;

    public String getCljg() {
        // Null becomes "" so the TextView never shows "null"; an empty stored value is returned as
        // is.
        return cljg != null ? cljg : "";
    }

    public void setCljg(String cljg) {
        this.cljg = cljg;
    }

    public String getZhaopian() {
        return zhaopian;
    }

    public void setZhaopian(String zhaopian) {
        this.zhaopian = zhaopian;
    }

    public String getDcsm() {
        return dcsm;
    }

    public void setDcsm(String dcsm) {
        this.dcsm = dcsm;
    }


    public String getDucharen() {
        return ducharen;
    }

    public void setDucharen(String ducharen) {
        this.ducharen = ducharen;
    }

    public String getDucharenname() {
        // For example, "abc" gives "督查人:abc". Unlike getDucharen, this returns display text rather
        // than the stored value.
        return ducharenname != null ? "督查人:"+ ducharenname : "";
    }

    public void setDucharenname(String ducharenname) {
        this.ducharenname = ducharenname;
    }

    public String getCreatedatetime() {
        return createdatetime;
    }

    public void setCreatedatetime(String createdatetime) {
        this.createdatetime = createdatetime;
    }

    public String getDudaoren() {
        return dudaoren;
    }

    public void setDudaoren(String dudaoren) {
        this.dudaoren = dudaoren;
    }

    public String getDudaorenname() {
        return dudaorenname != null ? "督办人:"+ dudaorenname : "";
    }

    public void setDudaorenname(String dudaorenname) {
        this.dudaorenname = dudaorenname;
    }

    public String getFromid() {
        return fromid;
    }

    public void setFromid(String fromid) {
        this.fromid = fromid;
    }

    public String getJieshouren() {
        return jieshouren;
    }

    public void setJieshouren(String jieshouren) {
        this.jieshouren = jieshouren;
    }

    /**
     * Null yields "", so the receiver column in the row stays blank rather than showing the bare
     * label.
     */
    public String getJieshourenname() {
        return jieshourenname != null ? "接收人:"+ jieshourenname : "";
    }

    public void setJieshourenname(String jieshourenname) {
        this.jieshourenname = jieshourenname;
    }

    public String getRiqi() {
        return riqi;
    }

    public void setRiqi(String riqi) {
        this.riqi = riqi;
    }

    @Override
    public String toString() {
        // Lists nine fields; cljg, zhaopian and dcsm are not included.
        return "MultipleItem{" +
                "ducharen='" + ducharen + '\'' +
                ", ducharenname='" + ducharenname + '\'' +
                ", createdatetime='" + createdatetime + '\'' +
                ", dudaoren='" + dudaoren + '\'' +
                ", dudaorenname='" + dudaorenname + '\'' +
                ", fromid='" + fromid + '\'' +
                ", jieshouren='" + jieshouren + '\'' +
                ", jieshourenname='" + jieshourenname + '\'' +
                ", riqi='" + riqi + '\'' +
                '}';
    }

    // 督查
    public static final int DUCHA = 2;

    // 督办
    public static final int DUBAN = 1;

}
