/*
 * Fills page_view_item rows with BaseComment records through BGARecyclerViewAdapter. fillData
 * writes four comment fields into the time, title, author and area text views, and no child
 * listeners are set.
 */
package com.evlenia.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.evlenia.R;
import com.evlenia.model.base.BaseComment;

public class CommentViewAdapter extends BGARecyclerViewAdapter<BaseComment> {


    public CommentViewAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.page_view_item);

    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {

    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, BaseComment model) {
        viewHolderHelper.setText(R.id.tv_create_time, model.getTIANXIERIQI())
                .setText(R.id.tv_title, model.getYIJIAN())
                .setText(R.id.tv_author, model.getYJNR())
                .setText(R.id.tv_area, model.getRYNAME());
    }

 /**
  * Starts true, and nothing shown changes it, so isIgnoreChange always returns true here.
  */
 private boolean mIsIgnoreChange = true;



    public boolean isIgnoreChange() {
        return mIsIgnoreChange;
    }



}
