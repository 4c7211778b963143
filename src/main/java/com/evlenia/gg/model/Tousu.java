package com.evlenia.gg.model;

public class Tousu {

    private String hdmc;
    private String hdbm;
    private String content;
    private String ctime;
    private String username;
    // 投诉图片，逗号分隔的完整地址
    private String files;

    public String getHdmc() {
        return hdmc;
    }

    public String getHdbm() {
        return hdbm;
    }

    public String getContent() {
        return content;
    }

    public String getCtime() {
        return ctime;
    }

    public String getUsername() {
        return username;
    }

    public String getFiles() {
        return files;
    }
}
