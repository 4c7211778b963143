/*
 * Holds section entries in a result list, each with a name, a quality_now class number and string
 * coordinates; the list starts empty.
 */
package com.evlenia.ziliao.model;

import java.util.ArrayList;
import java.util.List;

public class Section {

    private List<ResultBean> result = new ArrayList<>();

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String name;
        // 当前水质类别 1-5，0 为劣V类
        private int quality_now;
        /**
         * Latitude and longitude stay strings here, unlike Outfall's doubles, so callers must
         * parse them.
         */
        private String latitude;
        private String longitude;

        public String getName() {
            return name;
        }

        public int getQuality_now() {
            return quality_now;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
