/*
 * Binds Rank items into item_rank rows through the BGA adapter, which calls fillData with each
 * position and its item.
 */
package com.evlenia.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.evlenia.R;
import com.evlenia.model.base.Rank;

public class RankListAdapter extends BGARecyclerViewAdapter<Rank> {

    /**
     * Set true in the constructor and never changed, so isIgnoreChange always returns true.
     */
    private boolean mIsIgnoreChange;

    public RankListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_rank);
        mIsIgnoreChange = true;
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, Rank model) {
        // Shows the rank number, then the town and object name separated by three spaces, then the
        // score with the 分 suffix; e.g. NO 3 and SCORE 88 show "3" and "88分".
        viewHolderHelper.setText(R.id.um_text, model.getNO() + "").setText(R.id.rank_name, model.getTOWN() + "   " + model.getOBJNAME())
                .setText(R.id.rank_s, model.getSCORE() + "分");
    }

    public boolean isIgnoreChange() {
        return mIsIgnoreChange;
    }
}
