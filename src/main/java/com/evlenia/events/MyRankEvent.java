/*
 * Wraps one MyRank value as a single event object that the setter can replace.
 */
package com.evlenia.events;

import com.evlenia.model.base.MyRank;

public class MyRankEvent {
    private MyRank myRank;

    public MyRankEvent(MyRank myRank) {
        this.myRank = myRank;
    }

    public MyRank getMyRank() {
        return myRank;
    }

    public void setMyRank(MyRank myRank) {
        this.myRank = myRank;
    }
}
