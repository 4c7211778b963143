/*
 * Holds a list of file records with a total count; each record keeps a creation time both as a
 * long and as a string, plus filepath, filetile and filetype strings, all stored and returned
 * unchanged.
 */
package com.evlenia.ziliao.model;

import java.util.List;

public class Yhyc {

    /**
     * Set on its own; nothing here ties it to the size of result.
     */
    private int totalCount;
    private List<ResultBean> result;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * createtime and createtime2 are separate fields; setting one leaves the other as it was,
         * so they can disagree, and createtime reads 0 until set.
         */
        private long createtime;
        private String createtime2;
        private String filepath;
        private String filetile;
        private String filetype;

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public String getCreatetime2() {
            return createtime2;
        }

        public void setCreatetime2(String createtime2) {
            this.createtime2 = createtime2;
        }

        public String getFilepath() {
            return filepath;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public String getFiletile() {
            return filetile;
        }

        public void setFiletile(String filetile) {
            this.filetile = filetile;
        }

        public String getFiletype() {
            return filetype;
        }

        public void setFiletype(String filetype) {
            this.filetype = filetype;
        }
    }
}
