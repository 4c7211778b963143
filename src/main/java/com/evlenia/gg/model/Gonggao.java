/*
 * Holds a report query response: two query strings, a total count and a list of ResultBean rows.
 * Each row keeps its raw field text. The getters for title, publisher and org pass that text
 * through Html.fromHtml and return plain text. The attachment field is scanned for href links,
 * which are rewritten into full download addresses.
 */
package com.evlenia.gg.model;

import android.text.Html;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Gonggao {

    private String sql1;
    private String sql2;
    private int totalCount;
    private List<Gonggao.ResultBean> result;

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

    public List<Gonggao.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<Gonggao.ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String processid;
        private String riqi;
        private String faburen;
        // 附件的 HTML 片段
        private String fujian;
        private String biaoti;
        private String orgid;
        /**
         * GonggaoAdapter shows the title in red when this is true.
         */
        private boolean isnew;

        /**
         * Any exception during the HTML conversion is caught, and the empty string is returned
         * instead.
         */
        public String getBiaoti() {
            String html="";
            try {
                html=Html.fromHtml(biaoti).toString();

            }catch (Exception e){

            }
            return html;
        }

        public boolean isIsnew() {
            return isnew;
        }

        public void setIsnew(boolean isnew) {
            this.isnew = isnew;
        }

        // 从附件 HTML 中取出下载链接，转为完整的下载地址
        public ArrayList<String> getZhaopian() {

            ArrayList<String> list=new ArrayList<String>();
            // A null attachment is treated as empty text, which gives an empty list.
            String subPic=fujian != null ? fujian : "";
            // The reluctant .*? stops each match at the first closing quote, so several links in
            // one fragment produce separate entries in document order.
            Pattern p = Pattern.compile("href=\"(.*?)\"");
            Matcher m = p.matcher(subPic);
            while (m.find()) {
                // group() returns the whole match, including the href=" prefix, and the replaceAll
                // below strips that prefix along with any > characters.
                String s = m.group();
                // The replacement has no leading slash, so for example /filedownload.do?id=7
                // becomes static/action/Down?id=7, which follows the base address's trailing slash
                // without doubling it.
                s=s.replace("/filedownload.do","static/action/Down");
                String link=s.replaceAll("href=\"|>","");
                list.add("http://river.example:8089/"+link);
            }
            return list;
        }
        /**
         * Looks for jpg or png anywhere in the raw attachment HTML, so the text can match inside a
         * path or name as well as an extension.
         */
        public boolean isPic(){
          return   fujian.indexOf("jpg")>-1||fujian.indexOf("png")>-1;

        }

        public void setBiaoti(String biaoti) {
            this.biaoti = biaoti;
        }

        public String getFaburen() {
            String html="";
            try {
                html= Html.fromHtml(faburen).toString();

            }catch (Exception e){

            }
            return html;
        }

        public void setFaburen(String faburen) {
            this.faburen = faburen;
        }

        public String getFujian() {
            return fujian;
        }

        public void setFujian(String fujian) {
            this.fujian = fujian;
        }

        /**
         * Like the title and publisher getters, this returns plain text converted from HTML, or
         * the empty string if the conversion throws.
         */
        public String getOrgid() {
            String html="";
            try {
                html=Html.fromHtml(orgid).toString();

            }catch (Exception e){

            }
            return html;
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

        public String getRiqi() {
            return riqi;
        }

        public void setRiqi(String riqi) {
            this.riqi = riqi;
        }
    }

}
