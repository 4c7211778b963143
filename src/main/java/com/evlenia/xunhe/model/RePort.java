/*
 * Holds report entries in a result list; each entry keeps sbrname, jsrname, cljg and time as
 * strings, readable only through getters. The list starts empty, so getResult gives an empty list
 * when nothing was filled.
 */
package com.evlenia.xunhe.model;

import java.util.ArrayList;
import java.util.List;

public class RePort {

    private List<ResultBean> result = new ArrayList<>();

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        // 上报人
        private String sbrname;
        // 接收人
        private String jsrname;
        private String cljg;
        private String time;

        public String getSbrname() {
            return sbrname;
        }

        public String getJsrname() {
            return jsrname;
        }

        public String getCljg() {
            return cljg;
        }

        public String getTime() {
            return time;
        }
    }
}
