/*
 * Holds one page of query results: two strings, a total count and a list of row beans with eleven
 * string fields each. Setters store values as given, while four row getters (hdbm, hdmc, hezhang,
 * orgid) pass the stored text through Android's Html.fromHtml and return its plain text, so markup
 * is removed and entities are decoded on every read. The other getters and both toString methods
 * use the raw values. Fields can be set and read in any order.
 */
package com.evlenia.ziliao.model;

import android.text.Html;

import java.util.List;

public class Hdzl {

    private String sql1;
    private String sql2;
    /**
     * Set independently of result; nothing here keeps it equal to result.size().
     */
    private int totalCount;
    /**
     * Null until setResult is called; getResult hands back this same list, so changes made through
     * it show up here.
     */
    private List<ResultBean> result;

    public String getSql1() {
        return sql1;
    }

    public void setSql1(String sql1) {
        this.sql1 = sql1;
    }

    public String getSql2() {
        return sql2;
    }

    public void setSql2(String sql2) {
        this.sql2 = sql2;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Nested beans print through their own toString, so this text shows raw stored values, not
        // the decoded getter output.
        return "Hdzl{" +
                "sql1='" + sql1 + '\'' +
                ", sql2='" + sql2 + '\'' +
                ", totalCount=" + totalCount +
                ", result=" + result +
                '}';
    }

    /**
     * One row of the result list; it has no constructor, so every field starts null until its
     * setter runs.
     */
    public static class ResultBean {
        @Override
        public String toString() {
            return "ResultBean{" +
                    "changdu='" + changdu + '\'' +
                    ", hdbm='" + hdbm + '\'' +
                    ", hdmc='" + hdmc + '\'' +
                    ", hdqd='" + hdqd + '\'' +
                    ", hdzd='" + hdzd + '\'' +
                    ", hezhang='" + hezhang + '\'' +
                    ", lianxibumen='" + lianxibumen + '\'' +
                    ", orgid='" + orgid + '\'' +
                    ", processid='" + processid + '\'' +
                    ", types='" + types + '\'' +
                    ", xuhao='" + xuhao + '\'' +
                    '}';
        }

        private String changdu;
        private String hdbm;
        private String hdmc;
        private String hdqd;
        private String hdzd;
        private String hezhang;
        private String lianxibumen;
        private String orgid;
        private String processid;
        private String types;
        private String xuhao;

        public String getChangdu() {
            return changdu;
        }

        public void setChangdu(String changdu) {
            this.changdu = changdu;
        }

        public String getHdbm() {
            // Decodes on each call: a stored "A&amp;B" returns "A&B" and "<b>x</b>" returns "x",
            // so passing this result back to setHdbm can change what is stored.
            return  Html.fromHtml(hdbm).toString();
        }

        public void setHdbm(String hdbm) {
            // Stores the raw string; decoding is left to getHdbm.
            this.hdbm = hdbm;
        }

        public String getHdmc() {
            return  Html.fromHtml(hdmc).toString();
        }

        public void setHdmc(String hdmc) {
            this.hdmc = hdmc;
        }

        public String getHdqd() {
            // Returned raw, unlike the four decoded fields, so any markup in hdqd reaches the
            // caller unchanged.
            return hdqd;
        }

        public void setHdqd(String hdqd) {
            this.hdqd = hdqd;
        }

        public String getHdzd() {
            return hdzd;
        }

        public void setHdzd(String hdzd) {
            this.hdzd = hdzd;
        }

        public String getHezhang() {
            return  Html.fromHtml(hezhang).toString();
        }

        public void setHezhang(String hezhang) {
            this.hezhang = hezhang;
        }

        public String getLianxibumen() {
            return lianxibumen;
        }

        public void setLianxibumen(String lianxibumen) {
            this.lianxibumen = lianxibumen;
        }

        public String getOrgid() {
            return Html.fromHtml(orgid).toString();
        }

        public void setOrgid(String orgid) {
            this.orgid = orgid;
        }

        public String getProcessid() {
            return processid;
        }

        public void setProcessid(String processid) {
            this.processid = processid;
        }

        public String getTypes() {
            return types;
        }

        public void setTypes(String types) {
            this.types = types;
        }

        public String getXuhao() {
            return xuhao;
        }

        public void setXuhao(String xuhao) {
            this.xuhao = xuhao;
        }
    }
}
