/*
 * Binds each Human.ResultBean to a page_view_item row, putting the object name in the title view
 * and the org id in both the time and author views; the base adapter is given a null data list at
 * construction.
 */
package com.evlenia.org.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlenia.R;
import com.evlenia.org.model.Human;

/**
 * 列表适配器
 */
public class HumanAdapter extends BaseQuickAdapter<Human.ResultBean> {

    private boolean mIsIgnoreChange = true;

    public HumanAdapter(Context context) {
        super(context, R.layout.page_view_item, null);
    }

    @Override
    protected void convert(BaseViewHolder viewHolderHelper, Human.ResultBean model) {
        viewHolderHelper
                .setText(R.id.tv_title, model.getObjname())
                .setText(R.id.tv_create_time, model.getOrgid())
                .setText(R.id.tv_author, model.getOrgid());
    }
}
