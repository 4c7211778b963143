/*
 * Plain holder for the same seven attributes as Shuizi, six strings and an int count, without the
 * ShuiResult list or the label helper. It has only accessors.
 */
package com.evlenia.shuizi.model;

public class Tet {
    private String hdbm;
    private String hdmc;
    private String qua;
    private String quaname;
    private String result;
    private String riverid;
    /**
     * Reads as 0 until set.
     */
    private int totalCount;

    public String getHdbm() {
        return hdbm;
    }

    public void setHdbm(String hdbm) {
        this.hdbm = hdbm;
    }

    public String getHdmc() {
        return hdmc;
    }

    public void setHdmc(String hdmc) {
        this.hdmc = hdmc;
    }

    public String getQua() {
        return qua;
    }

    public void setQua(String qua) {
        this.qua = qua;
    }

    public String getQuaname() {
        return quaname;
    }

    public void setQuaname(String quaname) {
        this.quaname = quaname;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRiverid() {
        return riverid;
    }

    public void setRiverid(String riverid) {
        this.riverid = riverid;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
