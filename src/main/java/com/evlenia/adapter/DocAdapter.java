/*
 * Shows each document result's subject as the title of a doc_item row in a RecyclerView. No child
 * listeners are set.
 */
package com.evlenia.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.evlenia.R;
import com.evlenia.model.base.DocumentList;

public class DocAdapter extends BGARecyclerViewAdapter<DocumentList.ResultBean> {


    public DocAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.doc_item);

    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {

    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, DocumentList.ResultBean model) {

        // The subject may contain HTML. Html.fromHtml parses it, and toString keeps only the text,
        // dropping the markup before it is set.
        viewHolderHelper.setText( R.id.title,Html.fromHtml(model.getSubject()).toString())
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
