package com.evlenia.org.model;

public class Human {

    public static class ResultBean {

        private String objname;
        private String orgid;

        public String getObjname() {
            return objname;
        }

        public String getOrgid() {
            return orgid;
        }
    }
}
