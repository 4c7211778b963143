/*
 * Holds ranking rows in a result list; each row keeps rank, orgname, hzname, hdbm and riverid as
 * strings and offers only getters. The list starts empty, so getResult gives an empty list rather
 * than null when nothing fills it.
 */
package com.evlenia.rank.model;

import java.util.ArrayList;
import java.util.List;

public class Rank {

    private List<ResultBean> result = new ArrayList<>();

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String rank;
        private String orgname;
        private String hzname;
        private String hdbm;
        private String riverid;

        public String getRank() {
            return rank;
        }

        public String getOrgname() {
            return orgname;
        }

        public String getHzname() {
            return hzname;
        }

        public String getHdbm() {
            return hdbm;
        }

        public String getRiverid() {
            return riverid;
        }
    }
}
