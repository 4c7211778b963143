/*
 * Models a list reply: a total count and a list of ResultBean entries, each storing its fields as
 * strings. Each entry has seven flag fields, p1 to p7, whose getters turn "1" into a fixed label.
 * getQ joins those labels with the free-text qtwt through getString, which drops empty values and
 * appends a separating space. DudaoAdapter shows that joined text as the row title.
 */
package com.evlenia.dudao.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Dudao {

    /**
     * Count carried alongside result; it is not derived from the list size.
     */
    private int totalCount;
    private List<ResultBean> result;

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

    /**
     * 非空时返回后接空格的字符串，否则返回空串
     */
    public static String getString(String result) {
        // A value that is null, empty or the literal text "null" in any case, such as "NULL",
        // yields "". A value like "abc" yields "abc ".
        if ((result != null) && (!"null".equalsIgnoreCase(result)) && (result.length() > 0)) {
            return result + " ";
        }
        return "";
    }

    /**
     * Prints result through each ResultBean's default toString, since ResultBean does not override
     * it.
     */
    @Override
    public String toString() {
        return "Dudao{" +
                "totalCount=" + totalCount +
                ", result=" + result +
                '}';
    }

    /**
     * One entry. Every field is a string, including the p flags, which are compared with "1"
     * rather than parsed.
     */
    public static class ResultBean {

        private String createdatetime;
        private String hdmc;
        private String id;
        private String neirong;
        private String orgid;
        private String orgname;
        private String p1;
        private String p2;
        private String p3;
        private String p4;
        private String p5;
        private String p6;
        private String p7;
        private String qtwt;
        private String riqi;
        private String shijian;
        private String status;
        private String userid;
        private String username;
        /**
         * Comma-separated attachment ids; DudaoAdapter loads only the first.
         */
        private String zhaopian;
        private String zuobiao;
        /**
         * Maps the keys ut_hzdd_p1 to ut_hzdd_p7 to the same labels that getP1 to getP7 return. It
         * is filled once when the class loads and is a mutable public map.
         */
        public static final Map<String, String> idValues = new HashMap<>();

        static {
            idValues.put("ut_hzdd_p1", "杂物漂浮");
            idValues.put("ut_hzdd_p2", "护岸坍塌");
            idValues.put("ut_hzdd_p3", "违章设置");
            idValues.put("ut_hzdd_p4", "污泥淤积");
            idValues.put("ut_hzdd_p5", "污水直排");
            idValues.put("ut_hzdd_p6", "水体异样");
            idValues.put("ut_hzdd_p7", "排水(污)口未标识");
        }

        public String getCreatedatetime() {
            return createdatetime;
        }

        public void setCreatedatetime(String createdatetime) {
            this.createdatetime = createdatetime;
        }

        public String getHdmc() {
            return hdmc;
        }

        public void setHdmc(String hdmc) {
            this.hdmc = hdmc;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNeirong() {
            return neirong;
        }

        public void setNeirong(String neirong) {
            this.neirong = neirong;
        }

        public String getOrgid() {
            return orgid;
        }

        public void setOrgid(String orgid) {
            this.orgid = orgid;
        }

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public String getP1() {
            // Returns the label only when the flag is exactly "1". Null, "0" or " 1" give "",
            // which getQ then skips.
            return "1".equals(p1) ? "杂物漂浮" : "";
        }

        public void setP1(String p1) {
            this.p1 = p1;
        }

        public String getP2() {
            return "1".equals(p2) ? "护岸坍塌" : "";
        }

        public void setP2(String p2) {
            this.p2 = p2;
        }

        public String getP3() {
            return "1".equals(p3) ? "违章设置" : "";
        }

        public void setP3(String p3) {
            this.p3 = p3;
        }

        public String getP4() {
            return "1".equals(p4) ? "污泥淤积" : "";
        }

        public void setP4(String p4) {
            this.p4 = p4;
        }

        public String getP5() {
            return "1".equals(p5) ? "污水直排" : "";
        }

        public void setP5(String p5) {
            this.p5 = p5;
        }

        public String getP6() {
            return "1".equals(p6) ? "水体异样" : "";
        }

        public void setP6(String p6) {
            this.p6 = p6;
        }

        public String getP7() {
            return "1".equals(p7) ? "排水(污)口未标识" : "";
        }

        public void setP7(String p7) {
            this.p7 = p7;
        }

        public String getQtwt() {
            return qtwt;
        }

        public void setQtwt(String qtwt) {
            this.qtwt = qtwt;
        }

        public String getRiqi() {
            return riqi;
        }

        public void setRiqi(String riqi) {
            this.riqi = riqi;
        }

        public String getShijian() {
            return shijian;
        }

        public void setShijian(String shijian) {
            this.shijian = shijian;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getZhaopian() {
            return zhaopian;
        }

        public void setZhaopian(String zhaopian) {
            this.zhaopian = zhaopian;
        }

        public String getZuobiao() {
            return zuobiao;
        }

        public void setZuobiao(String zuobiao) {
            this.zuobiao = zuobiao;
        }

        /**
         * Concatenates the set labels in p1 to p7 order, then qtwt, each followed by one space.
         * With only p1 and p5 set to "1" and qtwt "bank", the result is "杂物漂浮 污水直排 bank " with a
         * trailing space. With nothing set it is "". A blank label passed to getString adds
         * nothing, so no double spaces appear.
         */
        public String getQ() {
            return getString(getP1()) + getString(getP2()) + getString(getP3())
                    + getString(getP4()) + getString(getP5()) + getString(getP6())
                    + getString(getP7()) + getString(getQtwt());
        }

    }
}
