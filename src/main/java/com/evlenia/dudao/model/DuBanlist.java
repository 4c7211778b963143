/*
 * Holds a page of MultipleItem records together with a total count. result has only a getter and
 * is never assigned inside this class.
 */
package com.evlenia.dudao.model;

import java.util.List;

public class DuBanlist {

    private int totalCount;
    private List<MultipleItem> result;

    @Override
    public String toString() {
        return "督查Duchalist{" +
                "totalCount=" + totalCount +
                ", result=" + result +
                '}';
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }



    public List<MultipleItem> getResult() {
        return result;
    }


}
