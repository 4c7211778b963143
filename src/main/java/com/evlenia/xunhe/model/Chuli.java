/*
 * Holds handling entries in a result list; each entry keeps cljg, riqi and clrname as strings
 * behind getters. The list starts empty, so reading it before anything fills it gives an empty
 * list.
 */
package com.evlenia.xunhe.model;

import java.util.ArrayList;
import java.util.List;

public class Chuli {

    private List<ResultBean> result = new ArrayList<>();

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        // 处理结果
        private String cljg;
        private String riqi;
        // 处理人
        private String clrname;

        public String getCljg() {
            return cljg;
        }

        public String getRiqi() {
            return riqi;
        }

        public String getClrname() {
            return clrname;
        }
    }
}
