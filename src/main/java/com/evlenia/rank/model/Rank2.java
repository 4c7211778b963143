/*
 * Holds ranking rows in a result list, each with rank, score, district_name, town_name and adcd,
 * all strings, so a score is text and must be parsed before any arithmetic. The list starts empty,
 * so getResult gives no null when nothing fills it.
 */
package com.evlenia.rank.model;

import java.util.ArrayList;
import java.util.List;

public class Rank2 {

    private List<ResultBean> result = new ArrayList<>();

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String rank;
        private String score;
        private String district_name;
        private String town_name;
        private String adcd;

        public String getRank() {
            return rank;
        }

        public String getScore() {
            return score;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public String getTown_name() {
            return town_name;
        }

        public String getAdcd() {
            return adcd;
        }
    }
}
