/*
 * Holds one record's string attributes, a count and a list of ShuiResult entries in r, and turns
 * those entries into short display labels through getHeduan. The scalar fields match Tet's
 * exactly. r is the only extra state, and getHeduan only reads it.
 */
package com.evlenia.shuizi.model;

import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class Shuizi {
    private String hdbm;
    private String hdmc;
    private String qua;
    private String quaname;
    private String result;
    private String riverid;
    private int totalCount;
    /**
     * Stays null until setR is called; getHeduan turns that case into an empty array instead of
     * failing.
     */
    private List<ShuiResult> r;

    public List<ShuiResult> getR() {
        return r;
    }

    public void setR(List<ShuiResult> r) {
        this.r = r;
    }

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

    /**
     * Builds one label per entry, in list order, from pointname. Names of eight characters or
     * fewer are kept as they are. Longer names are cut to their first eight characters plus "...",
     * so a 10-character name becomes an 11-character label.
     */
    public String[] getHeduan() {
        List<String> names = new ArrayList<String>();
        String[] ss = null;
        try {
            for (ShuiResult result : r) {
                if (result.getPointname().length() <= 8)
                    names.add(result.getPointname());
                else {
                    names.add(result.getPointname().substring(0, 8) + "...");
                }
            }
            // Passing a presized array fills it directly, and its length equals the number of
            // entries in r.
            ss = names.toArray(new String[names.size()]);
        } catch (Exception e) {
            KLog.d("转换河段数据错误");
            ss = new String[0];
        }
        return ss;
    }

    @Override
    public String toString() {
        return "Shuizi{" +
                "hdbm='" + hdbm + '\'' +
                ", hdmc='" + hdmc + '\'' +
                ", qua='" + qua + '\'' +
                ", quaname='" + quaname + '\'' +
                ", result='" + result + '\'' +
                ", riverid='" + riverid + '\'' +
                ", totalCount=" + totalCount +
                ", r=" + r +
                '}';
    }
}
