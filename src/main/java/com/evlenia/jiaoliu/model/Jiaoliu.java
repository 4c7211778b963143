package com.evlenia.jiaoliu.model;

import java.util.ArrayList;
import java.util.List;

public class Jiaoliu {

    private List<ResultBean> result = new ArrayList<>();

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String processid;
        private String username;
        private String createdatetime;
        private String orgname;
        private String neirong;
        // 点赞数
        private int thumb;
        // 大于 0 表示自己已点赞
        private int mythumb;
        // 附件 id，逗号分隔
        private String fujian;

        public String getProcessid() {
            return processid;
        }

        public String getUsername() {
            return username;
        }

        public String getCreatedatetime() {
            return createdatetime;
        }

        public String getOrgname() {
            return orgname;
        }

        public String getNeirong() {
            return neirong;
        }

        public int getThumb() {
            return thumb;
        }

        public int getMythumb() {
            return mythumb;
        }

        public String getFujian() {
            return fujian;
        }
    }
}
