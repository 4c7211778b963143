/*
 * Fills unicom_phone_item rows of a RecyclerView from ListItem through BGARecyclerViewAdapter,
 * using ListItem's generic fields as contact data. No child listeners are set.
 */
package com.evlenia.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.evlenia.R;
import com.evlenia.model.base.ListItem;

public class PhoneAdapter extends BGARecyclerViewAdapter<ListItem> {


    public PhoneAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.unicom_phone_item);

    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {

    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, ListItem model) {
        // Field mapping: processid goes to the name view, area to the station view, author to the
        // first phone view, title to phone1 and time to phone2.
        viewHolderHelper.setText( R.id.unicom_name_tv,model.getProcessid())
                .setText( R.id.unicom_station_tv,model.getArea())
                .setText( R.id.unicom_phone_tv,model.getAuthor())
                .setText( R.id.unicom_phone1_tv,model.getTitle())
                .setText( R.id.unicom_phone2_tv,model.getTime())
        ;

    }

    /**
     * Always true, because nothing shown assigns it.
     */
    private boolean mIsIgnoreChange = true;



    public boolean isIgnoreChange() {
        return mIsIgnoreChange;
    }



}
