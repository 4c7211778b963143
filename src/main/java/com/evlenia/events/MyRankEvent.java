package com.evlenia.events;

import com.evlenia.model.base.MyRank;

public class MyRankEvent {
    private MyRank myRnak;

    public MyRankEvent(MyRank myRnak) {
        this.myRnak = myRnak;
    }

    public MyRank getMyRnak() {
        return myRnak;
    }

    public void setMyRnak(MyRank myRnak) {
        this.myRnak = myRnak;
    }
}
