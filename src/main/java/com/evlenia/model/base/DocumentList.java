package com.evlenia.model.base;

import java.util.List;

/**
 * 便民服务文档列表
 */
public class DocumentList {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String _id;
        private String subject;

        public String get_id() {
            return _id;
        }

        public String getSubject() {
            return subject;
        }
    }
}
