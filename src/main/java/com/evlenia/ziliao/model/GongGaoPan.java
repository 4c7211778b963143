/*
 * Holds picture entries in a result list, each with a filepath and its longitude and latitude. The
 * coordinates are strings and must be parsed before any map use, and the list starts empty.
 */
package com.evlenia.ziliao.model;

import java.util.ArrayList;
import java.util.List;

public class GongGaoPan {

    private List<ResultBean> result = new ArrayList<>();

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        // 图片完整地址
        private String filepath;
        private String longitude;
        private String latitude;

        public String getFilepath() {
            return filepath;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }
    }
}
