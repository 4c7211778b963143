package com.evlenia.model;

/**
 * 组织树的一个节点,id形如 "Org_<orgid>"
 */
public class GovernOrVillagesVo {
    private String id;
    private String text;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
