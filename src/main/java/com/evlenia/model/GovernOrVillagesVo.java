package com.evlenia.model;

/**
 * 组织树的一个节点,id形如 "Org_<orgid>";leaf表示没有下级
 */
public class GovernOrVillagesVo {
    private String id;
    private String text;
    private boolean leaf;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isLeaf() {
        return leaf;
    }
}
