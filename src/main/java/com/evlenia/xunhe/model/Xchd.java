/*
 * Models a page of inspection records: two text fields, a total, and a list of ResultBean entries
 * whose raw fields arrive as HTML fragments. ResultBean's getters turn that markup into display
 * text. A checkbox field becomes a problem label when it contains the check-mark image, name and
 * date fields are stripped of HTML, and the photo field is scanned for href links rewritten onto a
 * fixed server download path. getTitle joins the labels into one summary line, and beans parcel
 * with one field order shared by writeToParcel and the Parcel constructor.
 */
package com.evlenia.xunhe.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.Html;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.helper.StringUtil;

public class Xchd {


    /**
     * Includes the nested result list through each bean's own toString.
     */
    @Override
    public String toString() {
        return "Xchd{" +
                "sql1='" + sql1 + '\'' +
                ", sql2='" + sql2 + '\'' +
                ", totalCount=" + totalCount +
                ", result=" + result +
                '}';
    }


    private String sql1;
    private String sql2;
    private int totalCount;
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

    /**
     * Opaque istrue codes; getIstrue returns the raw field, so any comparison with these happens
     * in the caller.
     */
    public static final String ISTRUE_PROBLEM = "4029c4875455b1d001545b8194c302b1";
    public static final String ISTRUE_NO_PROBLEM = "4029c4875455b1d001545b81ab4102b2";

    /**
     * One inspection record; setters store raw server text, and most getters derive display text
     * on each call rather than caching it.
     */
    public static class ResultBean implements Parcelable {

        private String hawjqk;
        private String hdmc;
        private String hdyjqk;
        private String hdywqk;
        private String hmpfwqk;
        private String hzzawqk;
        private String istrue;
        private String jiluren;
        private String leixing;
        private String orgid;
        private String processid;
        private String promode;
        private String qtwt;
        private String riqi;
        private String xcry;
        private String yinpin;
        private String zhaopian;
        private String wtclqk;
        private String styy;
        private String pskwbs;

        /**
         * Returned as stored, with no HTML conversion, and the adapters show it directly.
         */
        public String getWtclqk() {
            return wtclqk;
        }

        public void setWtclqk(String wtclqk) {
            this.wtclqk = wtclqk;
        }

        public String getStyy() {
            // Returns the label only when styy's HTML carries the check mark, otherwise empty
            // text, never null.
            return labelIfChecked(styy, "水体异样 ");
        }

        public void setStyy(String styy) {
            this.styy = styy;
        }

        public String getPskwbs() {
            return labelIfChecked(pskwbs, "排水(污)口未标识 ");
        }

        public void setPskwbs(String pskwbs) {
            this.pskwbs = pskwbs;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "hawjqk='" + hawjqk + '\'' +
                    ", hdmc='" + hdmc + '\'' +
                    ", hdyjqk='" + hdyjqk + '\'' +
                    ", hdywqk='" + hdywqk + '\'' +
                    ", hmpfwqk='" + hmpfwqk + '\'' +
                    ", hzzawqk='" + hzzawqk + '\'' +
                    ", istrue='" + istrue + '\'' +
                    ", jiluren='" + jiluren + '\'' +
                    ", leixing='" + leixing + '\'' +
                    ", orgid='" + orgid + '\'' +
                    ", processid='" + processid + '\'' +
                    ", promode='" + promode + '\'' +
                    ", qtwt='" + qtwt + '\'' +
                    ", riqi='" + riqi + '\'' +
                    ", xcry='" + xcry + '\'' +
                    ", yinpin='" + yinpin + '\'' +
                    ", zhaopian='" + zhaopian + '\'' +
                    '}';
        }

        /**
         * Joins the eight getters in a fixed order, with the qtwt free text placed before the last
         * two labels; for example, only hmpfwqk and hdyjqk checked with no qtwt gives "杂物漂浮 污泥淤积
         * ". The fallback text is used only when this join and yinpin are both blank, so a blank
         * join with yinpin set stays blank.
         */
        public String getTitle() {
            String data = getHmpfwqk()
                    + getHzzawqk()
                    + getHawjqk()
                    + getHdyjqk()
                    + getHdywqk()
                    + getQtwt()
                    + getStyy()
                    + getPskwbs();
            if (StringUtil.isBlank(data) && StringUtil.isBlank(yinpin)) {
                data = "没有问题";
            }
            return data;
        }

        public String getHawjqk() {
            // Each label getter returns its fixed label with a trailing space, which keeps the
            // labels apart when getTitle joins them.
            return labelIfChecked(hawjqk, "违章设置 ");
        }

        // A field counts as checked when its HTML contains the check-mark image
        @NonNull
        private String labelIfChecked(String html, String label) {
            String data = "";
            // Null HTML counts as unchecked, and the match is a plain substring search anywhere in
            // the fragment.
            if (html != null && html.indexOf("acocheck.gif") > -1) {
                data = label;
            }
            return data;
        }

        public void setHawjqk(String hawjqk) {
            this.hawjqk = hawjqk;
        }

        public String getHdmc() {
            // Converts hdmc's HTML to plain text on every call, so tags and entities are gone from
            // what the adapters display.
            return Html.fromHtml(hdmc).toString();
        }

        public void setHdmc(String hdmc) {
            this.hdmc = hdmc;
        }

        public String getHdyjqk() {
            return labelIfChecked(hdyjqk, "污泥淤积 ");
        }

        public void setHdyjqk(String hdyjqk) {
            this.hdyjqk = hdyjqk;
        }

        public String getHdywqk() {
            return labelIfChecked(hdywqk, "污水直排");
        }

        public void setHdywqk(String hdywqk) {
            this.hdywqk = hdywqk;
        }

        public String getHmpfwqk() {
            return labelIfChecked(hmpfwqk, "杂物漂浮 ");
        }

        public void setHmpfwqk(String hmpfwqk) {
            this.hmpfwqk = hmpfwqk;
        }

        public String getHzzawqk() {
            return labelIfChecked(hzzawqk, "护岸坍塌 ");
        }

        public void setHzzawqk(String hzzawqk) {
            this.hzzawqk = hzzawqk;
        }

        public String getIstrue() {
            return istrue;
        }

        public void setIstrue(String istrue) {
            this.istrue = istrue;
        }

        public String getJiluren() {
            String s = "";
            try {
                // Plain text of jiluren with surrounding whitespace trimmed; any exception returns
                // the empty string instead.
                s = Html.fromHtml(jiluren).toString().trim();
            } catch (Exception e) {
                //空指针异常导致
            }
            return s;
        }

        public void setJiluren(String jiluren) {
            this.jiluren = jiluren;
        }

        public String getLeixing() {
            return leixing;
        }

        public void setLeixing(String leixing) {
            this.leixing = leixing;
        }

        public String getOrgid() {
            return orgid;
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

        public String getPromode() {
            // Wraps a non-blank promode in brackets, so "abc" becomes "[abc]", and null, empty or
            // whitespace-only values come back unchanged.
            return !StringUtil.isBlank(promode)
                    ? "[" + promode + "]" : promode;
        }

        public void setPromode(String promode) {
            this.promode = promode;
        }

        public String getQtwt() {
            // Null becomes empty text so that getTitle does not append the word null.
            return qtwt == null ? "" : qtwt;
        }

        public void setQtwt(String qtwt) {
            this.qtwt = qtwt;
        }

        public String getRiqi() {
            String s = "";
            try {
                // Plain text of riqi; a failure gives empty text, and unlike getJiluren the result
                // is not trimmed.
                s = Html.fromHtml(riqi).toString();
            } catch (Exception e) {
                //空指针异常导致
            }
            return s;
        }

        public void setRiqi(String riqi) {
            this.riqi = riqi;
        }

        public String getXcry() {
            String s = "";
            // Same conversion as getRiqi, applied to xcry.
            try {
                s = Html.fromHtml(xcry).toString();
            } catch (Exception e) {
                //空指针异常导致
            }
            return s;
        }

        public void setXcry(String xcry) {
            this.xcry = xcry;
        }

        public String getYinpin() {
            return yinpin;
        }

        public void setYinpin(String yinpin) {
            this.yinpin = yinpin;
        }


        /**
         * Builds a new list on each call. Each non-greedy href="…" match in zhaopian, in document
         * order, has /filedownload.do swapped for static/action/Down and href=" and any > removed,
         * then gets the fixed server prefix. Null zhaopian gives an empty list, so callers can
         * test size() without a null check.
         */
        public ArrayList<String> getZhaopian() {
            ArrayList<String> urls = new ArrayList<>();
            String zhengz = "href=\"(.*?)\"";
            Pattern p = Pattern.compile(zhengz);
            Matcher m = p.matcher(zhaopian == null ? "" : zhaopian);
            while (m.find()) {
                String abc = m.group();
                urls.add("http://hz-server.example:8089/" + abc
                        .replace("/filedownload.do", "static/action/Down")
                        .replaceAll("href=\"|>", ""));
            }

            return urls;
        }

        public void setZhaopian(String zhaopian) {
            this.zhaopian = zhaopian;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all twenty fields in declaration order. The Parcel constructor must read them in
         * the same order, or values shift into the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.hawjqk);
            dest.writeString(this.hdmc);
            dest.writeString(this.hdyjqk);
            dest.writeString(this.hdywqk);
            dest.writeString(this.hmpfwqk);
            dest.writeString(this.hzzawqk);
            dest.writeString(this.istrue);
            dest.writeString(this.jiluren);
            dest.writeString(this.leixing);
            dest.writeString(this.orgid);
            dest.writeString(this.processid);
            dest.writeString(this.promode);
            dest.writeString(this.qtwt);
            dest.writeString(this.riqi);
            dest.writeString(this.xcry);
            dest.writeString(this.yinpin);
            dest.writeString(this.zhaopian);
            dest.writeString(this.wtclqk);
            dest.writeString(this.styy);
            dest.writeString(this.pskwbs);
        }

        public ResultBean() {
        }

        /**
         * Restores raw fields only; the getters redo the label and HTML conversions after
         * unparcelling.
         */
        protected ResultBean(Parcel in) {
            this.hawjqk = in.readString();
            this.hdmc = in.readString();
            this.hdyjqk = in.readString();
            this.hdywqk = in.readString();
            this.hmpfwqk = in.readString();
            this.hzzawqk = in.readString();
            this.istrue = in.readString();
            this.jiluren = in.readString();
            this.leixing = in.readString();
            this.orgid = in.readString();
            this.processid = in.readString();
            this.promode = in.readString();
            this.qtwt = in.readString();
            this.riqi = in.readString();
            this.xcry = in.readString();
            this.yinpin = in.readString();
            this.zhaopian = in.readString();
            this.wtclqk = in.readString();
            this.styy = in.readString();
            this.pskwbs = in.readString();
        }

        /**
         * Android's factory for recreating beans from a Parcel; it delegates to the protected
         * constructor.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        public static final int TEXT = 1;
        public static final int IMG = 2;
        /**
         * Maps field keys to the same problem names the label getters use, without the trailing
         * spaces. It is filled once when the class loads and shared by all beans.
         */
        public static final Map<String, String> idValues = new HashMap<>();

        static {
            idValues.put("ut_xchd_hmpfwqk", "杂物漂浮");
            idValues.put("ut_xchd_hzzawqk", "护岸坍塌");
            idValues.put("ut_xchd_hawjqk", "违章设置");
            idValues.put("ut_xchd_hdyjqk", "污泥淤积");
            idValues.put("ut_xchd_hdywqk", "污水直排");
            idValues.put("ut_xchd_styy", "水体异样");
            idValues.put("ut_xchd_pskwbs", "排水(污)口未标识");
        }
    }
}
