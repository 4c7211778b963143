package com.evlenia.org.model;

public class Org {

    private String text;
    private boolean leaf;

    public String getText() {
        return text;
    }

    public boolean isLeaf() {
        return leaf;
    }
}
