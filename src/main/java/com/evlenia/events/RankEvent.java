package com.evlenia.events;

import com.evlenia.model.base.Rank;

import java.util.List;

public class RankEvent {
    private List<Rank> lsitRank;

    public List<Rank> getLsitRank() {
        return lsitRank;
    }

    public void setLsitRank(List<Rank> lsitRank) {
        this.lsitRank = lsitRank;
    }


    public RankEvent(List<Rank> lsitRank) {
        this.lsitRank = lsitRank;
    }
}
