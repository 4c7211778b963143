/*
 * Binds GovernOrVillagesVo items into item_um rows through the BGA adapter, showing only each
 * item's text.
 */
package com.evlenia.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.evlenia.R;
import com.evlenia.model.GovernOrVillagesVo;

public class UnicomListAdp extends BGARecyclerViewAdapter<GovernOrVillagesVo> {

    /**
     * Set true in the constructor and never changed, so isIgnoreChange always returns true.
     */
    private boolean mIsIgnoreChange;

    public UnicomListAdp(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_um);
        mIsIgnoreChange = true;
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, GovernOrVillagesVo model) {
        // The text is passed as is, with no formatting or suffix.
        viewHolderHelper.setText(R.id.um_text, model.getText());
    }

    public boolean isIgnoreChange() {
        return mIsIgnoreChange;
    }
}
