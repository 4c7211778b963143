/*
 * Wraps a list of Rank entries as one event object, keeping the given list reference as it is.
 */
package com.evlenia.events;

import com.evlenia.model.base.Rank;

import java.util.List;

public class RankEvent {
    private List<Rank> rankList;

    public List<Rank> getRankList() {
        return rankList;
    }

    public void setRankList(List<Rank> rankList) {
        this.rankList = rankList;
    }


    public RankEvent(List<Rank> rankList) {
        this.rankList = rankList;
    }
}
