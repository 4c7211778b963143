/*
 * Binds RecorderData items into item_recorder rows through the BGA adapter, showing each
 * recording's time.
 */
package com.evlenia.audio.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.evlenia.R;
import com.evlenia.audio.model.RecorderData;

public class AudioAdapter extends BGARecyclerViewAdapter<RecorderData> {

    /**
     * Set true in the constructor and never changed, so isIgnoreChange always returns true.
     */
    private boolean mIsIgnoreChange;

    public AudioAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_recorder);
        mIsIgnoreChange = true;
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, RecorderData model) {
        // Appends five dots to the time; e.g. a time of 12 shows "12.....".
        viewHolderHelper.setText(R.id.id_recorder_time, model.getTime() + ".....");
    }

    public boolean isIgnoreChange() {
        return mIsIgnoreChange;
    }
}
