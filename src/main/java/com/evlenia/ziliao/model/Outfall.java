/*
 * Holds outfall entries in a result list: names and kinds are strings, while longitude and
 * latitude are doubles. Only getters exist and the list starts empty, so getResult is an empty
 * list when nothing fills it.
 */
package com.evlenia.ziliao.model;

import java.util.ArrayList;
import java.util.List;

public class Outfall {

    private List<ResultBean> result = new ArrayList<>();

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String name;
        private String location;
        private String pollution_type;
        private String water_name;
        private String out_mode;
        private String into_mode;
        /**
         * As primitives, the coordinates read 0.0 when never set and are never null, so a missing
         * position cannot be told apart from a point at 0,0.
         */
        private double longitude;
        private double latitude;

        public String getName() {
            return name;
        }

        public String getLocation() {
            return location;
        }

        public String getPollution_type() {
            return pollution_type;
        }

        public String getWater_name() {
            return water_name;
        }

        public String getOut_mode() {
            return out_mode;
        }

        public String getInto_mode() {
            return into_mode;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }
    }
}
